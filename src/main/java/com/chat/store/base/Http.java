/*
 * Builds and sends the HTTP requests declared on HttpApi. with() creates a fresh Http and wraps it
 * in a dynamic proxy. Calling an interface method reads its @POST/@GET and parameter annotations,
 * writes the URL, request method, parameters and headers into that same Http, and returns it. The
 * caller then chains options such as progress dialog, cache, delay and headers, and finishes with
 * an into overload. into may answer from HttpCache; otherwise it hands every setting to an
 * HttpRequestFragment as a Bundle. The header setters need an interface method to have run first,
 * because mCvHeader is created there.
 */
package com.chat.store.base;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.data.HttpCache;
import com.chat.store.data.HttpCall;
import com.chat.store.db.HttpCacheDatabase;
import com.chat.store.interfaces.Action1;
import com.chat.store.interfaces.BaseSuperUi;
import com.chat.store.interfaces.GET;
import com.chat.store.interfaces.HttpCallListener;
import com.chat.store.interfaces.ImageParam;
import com.chat.store.interfaces.POST;
import com.chat.store.interfaces.Param;
import com.chat.store.interfaces.VideoParam;
import com.chat.store.ui.fragment.HttpRequestFragment;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.HttpUtil;
import com.chat.store.utils.ObjUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.widget.SwipeRefreshLoadHelper;
import com.github.gallery.MediaImage;
import com.github.gallery.MediaVideo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Set;

/**
 * Each instance backs one request, and the proxy returns this same object. Calling a second
 * interface method on one proxy therefore overwrites the URL, method, parameters and headers,
 * while the image and video bundles keep their earlier entries.
 */
public class Http {

    /**
     * Passed to setCache, this makes into serve any stored entry however old, because the age
     * comparison is skipped.
     */
    public static final long CACHE_MAX = -1;
    private BaseSuperUi mBaseSuperUi;
    private String mRequestMethod; //请求方式
    private String mUrl; //请求url
    /**
     * Filled only by the proxy: each value is the argument's toString(), and "lang" is always
     * added.
     */
    private ContentValues mCvParam; //参数
    private ContentValues mCvHeader; //请求头
    private Bundle mImageParamBundle;
    private Bundle mVideoParamBundle;
    /**
     * True by default, but into consults it only together with a non-zero mCacheDuration; it is
     * also forwarded to the fragment as "cache".
     */
    private boolean mCache = true;
    /**
     * When set, into delivers any stored entry first, flagged as preload, and still performs the
     * request.
     */
    private boolean mPreloadCache;
    /**
     * The default of 0 disables answering from the cache. CACHE_MAX serves any entry, and any
     * other value is compared with the entry's age in milliseconds.
     */
    private long mCacheDuration;
    private String mShowProgressDialogMsg;
    private long mShowProgressDialogDelayed;
    private boolean mSkipOperation;
    private long mDelayed;

    private Http() {

    }

    /**
     * Keeps the UI so that into can add the request fragment to its fragment manager.
     */
    public static HttpApi with(BaseSuperUi baseSuperUi) {
        Http http = new Http();
        http.mBaseSuperUi = baseSuperUi;
        return http.getHttpApi(http);
    }

    /**
     * Without a UI, into starts the request straight from a fragment that is never added to a
     * fragment manager.
     */
    public static HttpApi with() {
        Http http = new Http();
        return http.getHttpApi(http);
    }

    /**
     * Every proxy call ends up in this lambda. Both with overloads pass the receiver itself, so
     * the fields written without the http prefix and those written through http belong to one
     * object.
     */
    private HttpApi getHttpApi(Http http) {
        return (HttpApi) Proxy.newProxyInstance(HttpApi.class.getClassLoader(), new Class[]{HttpApi.class},
                (proxy, method, args) -> {
                    ContentValues cvParam = new ContentValues();
                    String mUrl = null;
                    // If a method carried both annotations, GET is checked second and would win
                    // the URL and the method.
                    if (method.isAnnotationPresent(POST.class)) {
                        POST post = method.getAnnotation(POST.class);
                        if (post != null) {
                            mUrl = post.value();
                            mRequestMethod = "post";
                        }
                    }
                    if (method.isAnnotationPresent(GET.class)) {
                        GET get = method.getAnnotation(GET.class);
                        if (get != null) {
                            mUrl = get.value();
                            mRequestMethod = "get";
                        }

                    }
                    Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                    for (int i = 0; i < parameterAnnotations.length; i++) {
                        Annotation[] parameterAnnotation = parameterAnnotations[i];
                        // Only the first annotation of each parameter is examined; unannotated
                        // parameters are skipped here.
                        if (parameterAnnotation.length > 0) {
                            Annotation annotation = parameterAnnotation[0];
                            if (annotation instanceof Param) {
                                Object object = args[i];
                                // Null arguments are left out, and primitives arrive boxed, so an
                                // int 5 is stored as "5".
                                if (object != null)
                                    cvParam.put(((Param) annotation).value(), object.toString());
                            }
                            if (annotation instanceof ImageParam) {
                                // The bundle is created as soon as the annotation is seen. It can
                                // therefore end up empty rather than null when the argument is
                                // null or not a MediaImage.
                                if (mImageParamBundle == null) {
                                    mImageParamBundle = new Bundle();
                                }
                                Object object = args[i];
                                if (object instanceof MediaImage) {
                                    String paramName = ((ImageParam) annotation).param();
                                    String ucCatalog = ((ImageParam) annotation).ucCatalog();
                                    mImageParamBundle.putParcelable(paramName, (MediaImage) object);
                                    mImageParamBundle.putString(paramName + "_catalog", ucCatalog);
                                }
                            }
                            if (annotation instanceof VideoParam) {
                                if (mVideoParamBundle == null) {
                                    mVideoParamBundle = new Bundle();
                                }
                                Object object = args[i];
                                if (object instanceof MediaVideo) {
                                    String paramName = ((VideoParam) annotation).param();
                                    String ucCatalog = ((VideoParam) annotation).ucCatalog();
                                    mVideoParamBundle.putParcelable(paramName, (MediaVideo) object);
                                    mVideoParamBundle.putString(paramName + "_catalog", ucCatalog);
                                }
                            }
                        }
                    }
                    // Fallback for a method whose only argument is an unannotated ContentValues,
                    // such as releaseDynamic: its entries become the parameters. This runs before
                    // "lang" is added, so the size test sees only @Param values.
                    if (cvParam.size() == 0 && args != null && args.length == 1) {
                        Object object = args[0];
                        if (object instanceof ContentValues) {
                            cvParam.putAll((ContentValues) object);
                        }
                    }
                    // Reached for any proxied method that has neither annotation; the exception
                    // surfaces at the caller's method call.
                    if (mUrl == null || mUrl.length() == 0) {
                        throw new IllegalStateException(
                                "Http请求异常! 'Http'接口一定要添加 '@POST' or '@GET' 注解"
                        );
                    }
                    if (mUrl.startsWith("http://") || mUrl.startsWith("https://")) {
                        // An absolute backend path (".../v2/<api>", testCall's) goes to the api.base_url server when set.
                        String base = System.getProperty("api.base_url");
                        // Example: a path ending ".../api.php/v2/public/sendcall" with a base B
                        // becomes B + "public/sendcall", since the substring starts 4 characters
                        // past "/v2/". A URL without "/v2/", such as getCity's, stays unchanged.
                        http.mUrl = base != null && mUrl.contains("/v2/") ? base + mUrl.substring(mUrl.indexOf("/v2/") + 4) : mUrl;
                    } else {
                        // Strips every leading slash, so "/public/login" and "public/login" both
                        // join as base + "public/login". BASE_URL ends with "/", so exactly one
                        // separator results.
                        while (mUrl.indexOf("/") == 0) {
                            mUrl = mUrl.substring(1);
                        }
                        http.mUrl = System.getProperty("api.base_url", HttpApi.BASE_URL) + mUrl;
                    }
                    // Put after the parameter loop, so "lang" is always "en", even for getCity,
                    // which passes its own lang argument.
                    cvParam.put("lang", "en");
                    http.mCvParam = cvParam;
                    http.mCvHeader = new ContentValues();
                    // Headers come from the resolved URL, so they follow any base rewrite made
                    // above. Returning http lets the caller chain the builder methods.
                    http.mCvHeader.putAll(HttpUtil.getApiHeader(http.mUrl));
                    return http;
                });
    }

    /**
     * The message and the delay reach the fragment as "progress_msg" and "progress_delayed". A
     * null msg is offered to ObjUtil.firstNotNull with "" as the second candidate.
     */
    public Http showProgressDialog(String msg, long delayed) {
        mShowProgressDialogMsg = ObjUtil.firstNotNull(new String[]{msg, ""});
        mShowProgressDialogDelayed = delayed;
        return this;
    }

    public Http showProgressDialog(int msgId, long delayed) {
        return showProgressDialog(StringUtil.getString(msgId), delayed);
    }

    public Http showProgressDialog(long delayed) {
        return showProgressDialog(null, delayed);
    }

    public Http showProgressDialog(String msg) {
        // Uses a default delay of 600, in the same unit as the delayed parameter.
        return showProgressDialog(msg, 600);
    }

    public Http showProgressDialog(int msgId) {
        String msg = StringUtil.getString(msgId);
        // An empty or null resource string takes the null-message path, with the same 600 default.
        if (TextUtils.isEmpty(msg))
            return showProgressDialog(null);
        return showProgressDialog(msg);
    }

    public Http showProgressDialog() {
        return showProgressDialog(null);
    }

    /**
     * 跳过缓存
     */
    public Http skipCache() {
        // Clearing mCache skips the freshness check in into and is forwarded as "cache" false. A
        // later preloadCache or setCache turns caching back on, so the order of these calls
        // decides the result.
        mCache = false;
        return this;
    }

    /**
     * 预加载一次缓存
     */
    public Http preloadCache() {
        mCache = true;
        mPreloadCache = true;
        return this;
    }

    /**
     * 使用缓存
     *
     * @param duration 缓存时间
     */
    public Http setCache(long duration) {
        mCache = true;
        // Example: with setCache(60000), an entry stored 30000 ms earlier is served with no
        // request, while one stored 90000 ms earlier is fetched again.
        mCacheDuration = duration;
        return this;
    }

    /**
     * The key is the URL plus the encoded parameters in query form. For example, URL
     * "…/public/login" with only lang=en gives "…/public/login?lang=en". Parameter order follows
     * the ContentValues key iteration.
     */
    private HttpCache getCache() {
        // Relies on mUrl and mCvParam, which only the proxy call sets; getHttpCache checks the URL
        // before calling here.
        StringBuilder tmpUrl = new StringBuilder(mUrl);
        if (mCvParam.size() > 0) {
            tmpUrl.append("?");
            Set<String> keys = mCvParam.keySet();
            for (String key : keys) {
                String value = mCvParam.get(key).toString();
                tmpUrl.append(key).append("=").append(Uri.encode(value)).append("&");
            }
            // Removes the trailing "&" left by the loop.
            tmpUrl.delete(tmpUrl.length() - 1, tmpUrl.length());
        }
        return HttpCacheDatabase.queryByUrlFull(tmpUrl.toString());
    }

    public HttpCache getHttpCache() {
        // Returns null while no interface method has set a URL.
        if (StringUtil.notEmpty(mUrl)) {
            return getCache();
        }
        return null;
    }

    /**
     * 跳过操作
     */
    public Http skipOperation() {
        // Only forwarded to the fragment as "skip_operation".
        mSkipOperation = true;
        return this;
    }

    /**
     * 设置延迟时间
     *
     * @param delayed 以毫秒为单位
     */
    public Http setDelayed(long delayed) {
        mDelayed = delayed;
        return this;
    }

    /**
     * 设置Header
     *
     * @param cv ContentValues
     */
    public Http setHeader(ContentValues cv) {
        // Replaces everything, including the defaults from HttpUtil.getApiHeader.
        mCvHeader.clear();
        if (cv != null)
            mCvHeader.putAll(cv);
        return this;
    }

    /**
     * 清空Header添加一个新的Header并添加一个键值对
     *
     * @param key   key
     * @param value value
     * @return this
     */
    public Http setHeader(String key, String value) {
        // Also drops the default headers, leaving only this pair.
        mCvHeader.clear();
        mCvHeader.put(key, value);
        return this;
    }

    /**
     * 添加Header键值对
     *
     * @param key   key
     * @param value value
     * @return this
     */
    public Http addHeader(String key, String value) {
        // Adds or overwrites one key and keeps the default headers.
        mCvHeader.put(key, value);
        return this;
    }

    /**
     * Packs every setting into the fragment's arguments. "image_param" and "video_param" are null
     * when the method had no such parameter.
     */
    private Bundle getHttpFragmentArgs() {
        Bundle bundle = new Bundle();
        bundle.putString("method", mRequestMethod);
        bundle.putString("url", mUrl);
        bundle.putParcelable("header", mCvHeader);
        bundle.putParcelable("param", mCvParam);
        bundle.putBoolean("cache", mCache);
        bundle.putBundle("image_param", mImageParamBundle);
        bundle.putBundle("video_param", mVideoParamBundle);
        bundle.putString("progress_msg", mShowProgressDialogMsg);
        bundle.putLong("progress_delayed", mShowProgressDialogDelayed);
        bundle.putBoolean("skip_operation", mSkipOperation);
        bundle.putLong("delay_millis", mDelayed);
        return bundle;
    }

    public void into(HttpCallListener httpCallListener) {

        // Fresh-cache shortcut, taken only when mCache is on and the duration is non-zero. A hit
        // calls the listener once and sends no request, even if mPreloadCache is set.
        if (mCache && mCacheDuration != 0) {
            HttpCache httpCache = getCache();
            if (httpCache != null) {
                // Age is currentTimeMillis minus the entry's getTime; CACHE_MAX skips the
                // comparison.
                if (mCacheDuration == CACHE_MAX || System.currentTimeMillis() - httpCache.getTime() < mCacheDuration) { //缓存有效
                    httpCallListener.onHttpRequest(httpCache.getHttpCall(), httpCache.getDataJson());
                    return;
                }
            }
        }
        // When the shortcut did not return, a stored entry of any age is delivered first with its
        // HttpCall flagged as preload. The request below still runs, so the listener can be called
        // twice.
        if (mPreloadCache) {
            HttpCache httpCache = getCache();
            if (httpCache != null) {
                HttpCall httpCall = httpCache.getHttpCall();
                httpCall.setPreloadCacheState(true);
                httpCallListener.onHttpRequest(httpCall, httpCache.getDataJson());
            }
        }
        HttpRequestFragment httpRequestFragment = new HttpRequestFragment();
        httpRequestFragment.setArguments(getHttpFragmentArgs());
        httpRequestFragment.setHttpCallListener(httpCallListener);
        // With a fragment manager, the fragment is added without a view and tagged with the URL.
        // commitAllowingStateLoss lets this commit go through even after the UI state was saved.
        FragmentManager fm = mBaseSuperUi != null ? mBaseSuperUi.getCompatFragmentManager() : null;
        if (fm != null) {
            httpRequestFragment.attachUi(true);
            fm.beginTransaction().add(
                    httpRequestFragment,
                    mUrl
            ).commitAllowingStateLoss();
        } else {
            httpRequestFragment.attachUi(false).startRequest();
        }
    }

    /**
     * Binds a paged list: GsonUtil parses the response JSON into List<T> for the adapter.
     */
    public <T, VH extends RecyclerView.ViewHolder> void into(final SwipeRefreshLoadHelper refreshLoadHelper, final SwipeRefreshLoadHelper.ListAdapter<T, VH> adapter, final Class<T> clazz) {
        HttpCallListener httpCallListener = (call, json) -> {
            // The helper's refreshing state at the time of the response decides whether the page
            // replaces the list or is appended to it.
            boolean refresh = refreshLoadHelper.isRefreshing();
            if (call.isSuccessful()) {
                List<T> tList = GsonUtil.fromJsonToList(json, clazz);
                if (refresh) {
                    // A preloaded cache result fills the list but leaves the refresh running until
                    // the network answer arrives.
                    if (call.notPreloadCache()) {
                        refreshLoadHelper.finishRefresh();
                    }
                    adapter.setData(tList);
                    // Example: with pageOffset 20, a page of 15 items calls loadComplete, while 20
                    // items leave loading open. With no pageOffset, an adapter count below 10 is
                    // the test instead.
                    if (refreshLoadHelper.getPageOffset() > 0) {
                        if (tList.size() < refreshLoadHelper.getPageOffset()) {
                            if (call.notPreloadCache()) {
                                refreshLoadHelper.loadComplete();
                            }
                        }
                    } else {
                        if (adapter.getItemCount() < 10) {
                            if (call.notPreloadCache()) {
                                refreshLoadHelper.loadComplete();
                            }
                        }
                    }
                } else {
                    // When loading more, a preloaded cache page is dropped, so only the network
                    // page is appended.
                    if (call.isPreloadCache()) {
                        return;
                    }
                    refreshLoadHelper.finishLoad();
                    // An empty page ends paging instead of appending nothing.
                    if (tList.size() == 0) {
                        refreshLoadHelper.loadComplete();
                    } else {
                        adapter.addData(tList);
                    }
                }
            } else {
                if (refresh) {
                    refreshLoadHelper.refreshErr();
                } else {
                    refreshLoadHelper.loadErr();
                }
            }
        };
        into(httpCallListener);
    }

    public void into(Action1<String> action1) {
        HttpCallListener httpCallListener = (call, json) -> {
            // Failed calls are ignored silently, and a null action is allowed.
            if (call.isSuccessful()) {
                if (action1 != null) {
                    action1.onAction(json);
                }
            }
        };
        into(httpCallListener);
    }

}
