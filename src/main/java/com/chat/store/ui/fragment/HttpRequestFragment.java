/*
 * Runs one HTTP request described by its arguments Bundle and delivers the outcome to an
 * HttpCallListener on the main thread. onCreate reads the method, URL, headers, params and
 * options, and may schedule a delayed progress dialog. It then uploads any image or video params
 * on a worker thread and enqueues an OkHttp call with this fragment as its Callback. onFailure and
 * onResponse reduce each outcome to a code, a message and a JSON string in a Message.
 * handleMessage turns that Message into an HttpCall, dispatches it, caches it by full URL when
 * asked, and then removes the fragment.
 */
package com.chat.store.ui.fragment;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.data.HttpCache;
import com.chat.store.data.HttpCall;
import com.chat.store.db.HttpCacheDatabase;
import com.chat.store.db.UserDatabase;
import com.chat.store.handler.CountDownTimerHandler;
import com.chat.store.interfaces.HttpCallListener;
import com.chat.store.ui.activity.LoginActivity;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.NetUtil;
import com.chat.store.utils.ObjUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;
import com.chat.store.utils.UCloudUtil;
import com.github.gallery.MediaImage;
import com.github.gallery.MediaVideo;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestFragment extends BaseSuperFragment implements Callback {
    private static final String TAG = "[MilaHttp]";

    /**
     * When null, the result is still logged and cleaned up, but nothing is dispatched or cached.
     */
    private HttpCallListener mHttpCallListener;
    /**
     * A handler on the main looper. Outcomes from OkHttp threads and from the upload thread are
     * posted here, so handleMessage runs on the UI thread.
     */
    private Handler mHttpCallHandler;

    /**
     * Request params; uploaded media URLs are added to it, and it is passed to each HttpCall.
     */
    private ContentValues mCvParams;

    private String mUrl;
    /**
     * mUrl plus the query string; it is the GET target and the cache key.
     */
    private StringBuilder mUrlFull;

    /**
     * When true, onCreate calls super.onCreate and handleMessage checks that the fragment is still
     * attached. startRequest forces it to false.
     */
    private boolean mAttachUi;
    private boolean mCache;
    /**
     * When true, the listener receives every code, including update-required and token failure,
     * without the built-in handling of those codes.
     */
    private boolean mSkipOperation;
    private CountDownTimerHandler mProgressHandler;
    private long mStartTime;
    /**
     * Minimum time after mStartTime before a result is delivered; a value of 0 or less delivers
     * the result at once.
     */
    private long mDelayMillis;
    private Dialog mProgressDialog;
    /**
     * Kept so onActivityFinish can cancel it.
     */
    private Call mCall;
    /**
     * Shared with the upload thread, which adds the uploaded URLs before the body is built.
     */
    private FormBody.Builder mFormBodyBuilder;

    public HttpRequestFragment attachUi(boolean attachUi) {
        mAttachUi = attachUi;
        return this;
    }

    /**
     * Runs the request without a fragment transaction by calling onCreate directly. The arguments
     * must already be set, or nothing is sent.
     */
    public void startRequest() {
        mAttachUi = false;
        onCreate(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (mAttachUi) {
            super.onCreate(savedInstanceState);
        }

        Bundle arguments = getArguments();
        // Without arguments nothing is sent, and mHttpCallHandler stays null.
        if (arguments == null) return;
        mHttpCallHandler = new Handler(Looper.getMainLooper(), this::handleMessage);

        // Only the exact value "get" selects GET. Any other value, including the default "post",
        // sends a form POST to mUrl.
        String method = arguments.getString("method", "post");
        mUrl = arguments.getString("url", "");
        ContentValues header = arguments.getParcelable("header");
        mCvParams = arguments.getParcelable("param");
        mCache = arguments.getBoolean("cache", false);
        Bundle imageParam = arguments.getBundle("image_param");
        Bundle videoParam = arguments.getBundle("video_param");
        String progressMsg = arguments.getString("progress_msg", null);
        long progressDelayed = arguments.getLong("progress_delayed", 600);
        mSkipOperation = arguments.getBoolean("skip_operation");
        mDelayMillis = arguments.getLong("delay_millis");

        // Taken before any upload, so upload time counts toward mDelayMillis in getDelayMillis.
        mStartTime = System.currentTimeMillis();
        // The dialog exists only when progress_msg is given. A countdown of progress_delayed ms,
        // 600 by default, shows it.
        if (progressMsg != null && getContext() != null) {
            mProgressDialog = new DialogUtil.Progress(this).setMessage(progressMsg).create();
            // Dismissing the dialog removes this fragment; handleMessage relies on this when the
            // dialog is showing.
            mProgressDialog.setOnDismissListener(dialogInterface -> removeSelfFragment());
            mProgressHandler = new CountDownTimerHandler(() -> mProgressDialog.show());
            mProgressHandler.startNewCountDown(progressDelayed);
        }

        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        if (header != null) {
            for (String key : header.keySet()) {
                builder.addHeader(key, header.get(key).toString());
            }
        }

        mFormBodyBuilder = new FormBody.Builder(Charset.defaultCharset());
        mUrlFull = new StringBuilder(mUrl);
        // Each param goes into the form body used by POST and, encoded, into the query string used
        // by GET and as the cache key. For example, {a=1, b=2} gives "url?a=1&b=2" once the
        // trailing "&" is cut.
        if (mCvParams != null && mCvParams.size() > 0) {
            mUrlFull.append("?");
            for (String key : mCvParams.keySet()) {
                String value = mCvParams.get(key).toString();
                mFormBodyBuilder.add(key, value);
                mUrlFull.append(key).append("=").append(Uri.encode(value)).append("&");
            }
            mUrlFull.delete(mUrlFull.length() - 1, mUrlFull.length());
        }

        if (imageParam != null || videoParam != null) {
            // Media is uploaded first off the main thread; the request is sent once all uploads succeed
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.submit(() -> {
                try {
                if (mCvParams == null) mCvParams = new ContentValues();
                if (imageParam != null) {
                    for (String key : imageParam.keySet()) {
                        // Keys containing "_catalog" are companion entries that hold the storage
                        // folder for another key, such as "photo_catalog" for "photo". They are
                        // not uploaded themselves, and when one is missing the folder falls back
                        // to "image/".
                        if (!key.contains("_catalog")) {
                            MediaImage image = imageParam.getParcelable(key);
                            String catalog = imageParam.getString(key + "_catalog", "image/");
                            // The fragment may have no context, for example when it runs through
                            // startRequest, so the application context is used instead.
                            Context context = ObjUtil.firstNotNull(getContext(), MainApplication.getContext());
                            String url = new UCloudUtil.ImageUploader(context, image, catalog).setSizeCompress(1080).execute();
                            // An empty returned URL means the upload failed.
                            if (TextUtils.isEmpty(url)) {
                                loge("图片上传失败");
                                Message message = new Message();
                                // An upload failure is posted with what 1, so handleMessage does
                                // not pass it to errorReport. Returning here sends no request and
                                // skips the remaining media.
                                message.what = 1;
                                Bundle responseBundle = new Bundle();
                                responseBundle.putInt("code", HttpCall.CODE_UPLOAD_ERR);
                                responseBundle.putString("msg", StringUtil.getString(R.string.upload_err));
                                responseBundle.putString("json", "{}");
                                message.setData(responseBundle);
                                mHttpCallHandler.sendMessageDelayed(message, getDelayMillis());
                                return;
                            }
                            mFormBodyBuilder.add(key, url);
                            mCvParams.put(key, url);
                            // The separator is "?" only while mUrlFull still equals mUrl, that is,
                            // while no param has been appended yet.
                            mUrlFull.append(mUrlFull.length() == mUrl.length() ? "?" : "&").append(key).append("=").append(url);
                        }
                    }
                }
                if (videoParam != null) {
                    for (String key : videoParam.keySet()) {
                        if (!key.contains("_catalog")) {
                            MediaVideo video = videoParam.getParcelable(key);
                            String catalog = videoParam.getString(key + "_catalog", "video/");
                            String url = new UCloudUtil.VideoUploader(video, catalog).execute();
                            if (TextUtils.isEmpty(url)) {
                                loge("视频上传失败");
                                Message message = new Message();
                                message.what = 1;
                                Bundle responseBundle = new Bundle();
                                responseBundle.putInt("code", HttpCall.CODE_UPLOAD_ERR);
                                responseBundle.putString("msg", StringUtil.getString(R.string.upload_err));
                                responseBundle.putString("json", "{}");
                                message.setData(responseBundle);
                                mHttpCallHandler.sendMessageDelayed(message, getDelayMillis());
                                return;
                            }
                            mFormBodyBuilder.add(key, url);
                            mCvParams.put(key, url);
                            mUrlFull.append(mUrlFull.length() == mUrl.length() ? "?" : "&").append(key).append("=").append(url);
                        }
                    }
                }
                // The request is built only after every upload has added its URL to both the form
                // body and the query string.
                mCall = okHttpClient.newCall(method.equals("get") ?
                        builder.get().url(mUrlFull.toString()).build() :
                        builder.post(mFormBodyBuilder.build()).url(mUrl).build());
                mCall.enqueue(this);
                } catch (Exception e) {
                    // Any exception during the uploads or while building the call becomes a
                    // CODE_ERR result with what 0. In non-release builds, the message carries the
                    // exception's class and text.
                    loge(e.toString());
                    Message message = new Message();
                    message.what = 0;
                    Bundle responseBundle = new Bundle();
                    responseBundle.putInt("code", HttpCall.CODE_ERR);
                    responseBundle.putString("msg", MainApplication.isRelease() ? StringUtil.getString(R.string.net_error) :
                            e.getClass().getSimpleName() + ":" + e.getMessage());
                    responseBundle.putString("json", "{}");
                    message.setData(responseBundle);
                    mHttpCallHandler.sendMessageDelayed(message, getDelayMillis());
                }
            });
        } else {
            mCall = okHttpClient.newCall(method.equals("get") ?
                    builder.get().url(mUrlFull.toString()).build() :
                    builder.post(mFormBodyBuilder.build()).url(mUrl).build());
            mCall.enqueue(this);
        }
    }

    /**
     * Runs on an OkHttp thread. UnknownHostException and SSLHandshakeException are both reported
     * as not connected, SocketTimeoutException is reported as a timeout, and anything else as a
     * generic error.
     */
    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Message message = new Message();
        message.what = 0;
        Bundle bundle = new Bundle();
        if (e instanceof UnknownHostException ||
                e instanceof SSLHandshakeException) {
            bundle.putInt("code", HttpCall.CODE_NET_NOT_CONNECTED);
            bundle.putString("msg", StringUtil.getString(R.string.net_not));
        } else if (e instanceof SocketTimeoutException) {
            bundle.putInt("code", HttpCall.CODE_NET_SOCKET_TIME_OUT);
            bundle.putString("msg", StringUtil.getString(R.string.net_socket_time_out));
        } else {
            bundle.putInt("code", HttpCall.CODE_ERR);
            bundle.putString("msg", MainApplication.isRelease() ? StringUtil.getString(R.string.net_error) :
                    e.getClass().getSimpleName() + ":" + e.getMessage());
        }
        bundle.putString("json", "{}");
        message.setData(bundle);
        mHttpCallHandler.sendMessageDelayed(message, getDelayMillis());
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // what stays 0 for non-2xx statuses and read errors, which marks them for errorReport; a
        // 2xx response sets it to 1.
        Message message = new Message();
        message.what = 0;
        Bundle bundle = new Bundle();
        int code;
        String msg;
        String json = "{}";
        try {
            ResponseBody body = response.body();
            String originalJson = body != null ? body.string() : "";
            boolean isSuccessful = response.isSuccessful();
            if (isSuccessful) {
                message.what = 1;
                try {
                    JSONObject originalJsonObject = new JSONObject(originalJson);
                    // A JSON object without "code" is passed through whole as a success. With
                    // "code", the code, "msg" and "data" are taken from it: for example,
                    // {"code":…,"msg":"m","data":{"k":1}} yields json {"k":1}, and a missing
                    // "data" yields "{}".
                    if (!originalJsonObject.has("code")) {
                        code = HttpCall.CODE_SUCCESS;
                        msg = StringUtil.getString(R.string.net_success);
                        json = originalJsonObject.toString();
                    } else {
                        // optInt falls back to CODE_ERR when "code" is not a number. The default
                        // message then depends on whether the code equals CODE_ERR.
                        code = originalJsonObject.optInt("code", HttpCall.CODE_ERR);
                        msg = originalJsonObject.optString("msg", StringUtil.getString(code == HttpCall.CODE_ERR ? R.string.net_error : R.string.net_success));
                        json = originalJsonObject.optString("data", "{}");
                    }
                } catch (JSONException e) {
                    // A 2xx body that is not a JSON object, such as an array or plain text, is
                    // still treated as a success and passed on raw.
                    msg = StringUtil.getString(R.string.net_success);
                    json = originalJson;
                    code = HttpCall.CODE_SUCCESS;
                }
            } else {
                // For non-2xx statuses the raw body becomes the message, with the generic error
                // text used when the body is empty; json stays "{}".
                code = HttpCall.CODE_ERR;
                msg = StringUtil.firstNotEmpty(originalJson, StringUtil.getString(R.string.net_error));
            }
        } catch (Exception e) {
            // A failure while reading the body also leaves json as "{}".
            code = HttpCall.CODE_ERR;
            msg = MainApplication.isRelease() ? StringUtil.getString(R.string.net_error) :
                    e.getClass().getSimpleName() + ":" + e.getMessage();
        }
        bundle.putInt("code", code);
        bundle.putString("msg", msg);
        bundle.putString("json", json);
        message.setData(bundle);
        mHttpCallHandler.sendMessageDelayed(message, getDelayMillis());
    }

    private boolean handleMessage(Message message) {
        // For attached requests, the result is dropped, with no listener call and no cleanup, once
        // the fragment is detached, has no activity, is finished or is no longer added.
        if (mAttachUi) {
            if (isDetached()) return false;
            if (getBaseSuperActivity() == null) return false;
            if (isFinished()) return false;
            if (!isAdded()) return false;
        }

        Bundle bundle = message.getData();
        int code = bundle.getInt("code");
        String errorMsg = bundle.getString("msg");
        String json = bundle.getString("json");
        // Nothing is dispatched or cached without a listener, but the logging and cleanup below
        // still run.
        if (mHttpCallListener != null) {
            HttpCall httpCall = new HttpCall(code, errorMsg, mUrl, mCvParams);
            if (mSkipOperation) {
                mHttpCallListener.onHttpRequest(httpCall, json);
                if (mCache && httpCall.isSuccessful()) {
                    // Only successful results are cached. The key is the full URL with its query
                    // string, and the entry is stamped with the current time, which readers of the
                    // cache compare for freshness.
                    HttpCacheDatabase.insert(new HttpCache(mUrlFull.toString(), httpCall, json, System.currentTimeMillis()));
                }
            } else if (httpCall.getCode() == HttpCall.CODE_NEED_UPDATE_APP) {
                // The update-required and token-failure codes are handled here and reach the
                // listener only when mSkipOperation is set.
                ARouterUtil.startNeedUpdateAppActivity();
            } else if (httpCall.getCode() == HttpCall.CODE_TOKEN_FAILURE) {
                // On token failure, the stored user is deleted and the login screen opened, unless
                // the current activity is already LoginActivity.
                ToastUtil.err(errorMsg);
                if (!(MainApplication.getCurrentActivity() instanceof LoginActivity)) {
                    if (UserDatabase.isLogin()) {
                        UserDatabase.deleteById(UserDatabase.getUserId());
                    }
                    ARouterUtil.startLoginActivity();
                }
            } else {
                mHttpCallListener.onHttpRequest(httpCall, json);
                if (mCache && httpCall.isSuccessful()) {
                    HttpCacheDatabase.insert(new HttpCache(mUrlFull.toString(), httpCall, json, System.currentTimeMillis()));
                }
            }
        }

        if (!MainApplication.isRelease()) {
            loge(errorMsg + "(" + code + ")" + "  path:  " + mUrlFull);
            loge("dataJson : ");
            loge(json);
        }
        // what 0 marks transport failures, non-2xx responses and exceptions.
        if (message.what == 0) {
            errorReport(code, errorMsg);
        }

        // The countdown is destroyed before the dialog check. A dialog that is showing is
        // dismissed, and its listener removes the fragment; otherwise the fragment removes itself
        // here, so removal goes through one path.
        if (mProgressHandler != null) {
            mProgressHandler.destroy();
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        } else {
            removeSelfFragment();
        }
        return true;
    }

    public HttpRequestFragment setHttpCallListener(HttpCallListener httpCallListener) {
        mHttpCallListener = httpCallListener;
        return this;
    }

    private void loge(String str) {
        if (MainApplication.isRelease()) return;
        // Empty text is logged as "null" so the log line still appears.
        if (TextUtils.isEmpty(str)) {
            str = "null";
        }
        Log.e(TAG, str);
    }

    // TODO 上报错误
    private void errorReport(int code, String errorMsg) {
        if (NetUtil.isNetWorkEnable()) {
            android.util.Log.d("xx_to_do", "error(" + code + ") :" + mUrlFull + "\n" + errorMsg);
        }
    }

    /**
     * Returns the time left to reach mDelayMillis since mStartTime. For example, mDelayMillis 1000
     * with a result after 300 ms gives 700. Once that time has passed the value is negative, and
     * Handler treats a negative delay as no delay.
     */
    private long getDelayMillis() {
        if (mDelayMillis <= 0) return 0;
        long currentTimeMillis = System.currentTimeMillis();
        return mDelayMillis - (currentTimeMillis - mStartTime);
    }

    private void removeSelfFragment() {
        // Skipped when the fragment is not added, as with startRequest. commitAllowingStateLoss
        // lets the removal run even after the activity's state has been saved.
        if (getActivity() != null && isAdded()) {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onActivityFinish() {
        super.onActivityFinish();

        if (mProgressHandler != null) {
            mProgressHandler.destroy();
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mHttpCallHandler != null) {
            // Passing null removes every pending message and callback on this handler, so results
            // already queued are not delivered.
            mHttpCallHandler.removeCallbacksAndMessages(null);
        }
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
