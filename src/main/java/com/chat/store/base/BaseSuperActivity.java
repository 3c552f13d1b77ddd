/*
 * Abstract base activity that sets shared screen behaviour up front and gives subclasses helpers
 * for dimension conversion, drawables, permissions, dialogs and event logging. onCreate installs a
 * layout inflater factory, locks portrait and caches two theme colours; onPause and onDestroy
 * funnel into onFinish exactly once, and onFinish stops the in-app message banner and notifies
 * attached BaseSuperFragment instances. requestPermission and onRequestPermissionsResult share the
 * pending RequestPermission and request code 902. showImToast and the handler it creates share a
 * counter, so only the newest banner's timer can hide it. ACTION_VIEW web links are redirected to
 * the in-app web page.
 */
package com.chat.store.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.data.UserOther;
import com.chat.store.db.ImToastStateDatabase;
import com.chat.store.db.UserDatabase;
import com.chat.store.db.UserOtherDatabase;
import com.chat.store.impl.SimpleAnimatorListener;
import com.chat.store.interfaces.BaseSuperUi;
import com.chat.store.ui.dialog.ChargeRuleDialog;
import com.chat.store.ui.dialog.OpenVipDialog;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.DrawableUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.ObjUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ViewUtil;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 支持手势返回的高级的 {@link AppCompatActivity}
 */
@SuppressWarnings("rawtypes")
public abstract class BaseSuperActivity extends AppCompatActivity implements BaseSuperUi {

    protected FragmentTransaction getFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    protected int getColorResource(@ColorRes int resId) {
        return ContextCompat.getColor(this, resId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The factory is set before super.onCreate because an inflater accepts only one Factory2;
        // AppCompat installs its own during onCreate only when none is set, so this order keeps
        // ours.
        getLayoutInflater().setFactory2(new BaseInflaterFactory());
        super.onCreate(savedInstanceState);
        // Window animations are switched off whenever the application reports one or fewer
        // launcher activities.
        if (MainApplication.getLauncherActivityCount() <= 1) {
            getWindow().setWindowAnimations(0);
        }
        // Requesting an orientation can throw on some platform versions, so a failure is only
        // logged and creation carries on.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            Log.d("BaseSuperActivity", "e:" + e);
        }
        // Both attributes default to 0 when the theme does not define them, and the array is
        // recycled once the values are copied.
        TypedArray ta = getTheme().obtainStyledAttributes(new int[]{
                R.attr.colorPrimary, R.attr.colorAccent
        });
        mColorPrimary = ta.getColor(0, 0);
        mColorAccent = ta.getColor(1, 0);
        ta.recycle();
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to nearest; for example 10dp at
     * density 2.75 gives 27.5 + 0.5 = 28.0, so 28px.
     */
    public int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Value of pixels to value of dp.
     */
    public int px2dp(float pxValue) {
        // Same rounding as dp2px in the other direction: 28px at density 2.75 gives 10.18 + 0.5,
        // cast to 10.
        return (int) (pxValue / getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Value of sp to value of pixels.
     */
    public int sp2px(float spValue) {
        // Uses scaledDensity, so the result follows the user's font-size setting as well as screen
        // density.
        return (int) (spValue * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Value of pixels to value of sp.
     */
    public int px2sp(float pxValue) {
        return (int) (pxValue / getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        // Goes through the startActivity(Intent, Bundle) override below, so the web-link redirect
        // also applies here.
        startActivity(new Intent(getContext(), clazz));
    }

    public static final String TAG = "[MilaLog]";
    public static final int START_REQUEST_CODE = 6;
    public static final int START_RESULT_CODE = 8;
    public static final String KEY = "key";
    public static final String KEY_STRING = "String";
    public static final String KEY_STRINGS = "String[]";
    public static final String KEY_INTEGER = "Integer";
    public static final String KEY_LONG = "Long";
    private BaseResources mResources;
    private int mColorPrimary;
    private int mColorAccent;
    private RequestPermission mRequestPermission;

    /**
     * 自定义的缺省返回结果
     */
    public void onCustomResult(int resultCode, Bundle data) {
    }

    protected String getEditText(@NonNull EditText editText) {
        // Leading and trailing whitespace is stripped, so input made only of spaces comes back
        // empty.
        return editText.getText().toString().trim();
    }

    protected int getDrawableColor(@ColorRes int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    protected Drawable getDrawable(@DrawableRes int resId, @ColorInt int color) {
        Drawable drawable = ContextCompat.getDrawable(this, resId);
        if (drawable != null) {
            // Bounds are set to the intrinsic size so the drawable can be passed straight to APIs
            // such as TextView.setCompoundDrawables, which draw nothing without bounds.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // SRC_ATOP paints the colour only over the drawable's existing pixels, keeping its
            // shape and transparency; a missing resource returns null.
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        }
        return drawable;
    }

    protected Drawable getDrawableRes(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(this, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
        // When the resource cannot be loaded, a plain red 20dp square is returned instead of null.
        GradientDrawable shape = new GradientDrawable();
        shape.setSize(dp2px(20), dp2px(20));
        shape.setColor(Color.RED);
        return shape;
    }

    @NonNull
    @Override
    public BaseResources getResources() {
        // The wrapper is created on first use and reused for the activity's lifetime.
        if (mResources == null) {
            mResources = new BaseResources(super.getResources());
        }
        return mResources;
    }

    public void finish(View view) {
        finish();
    }

    public int getColorPrimary() {
        return mColorPrimary;
    }

    public int getColorAccent() {
        return mColorAccent;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Checking isFinishing here runs the finish work as soon as the activity leaves the screen
        // for good, before onDestroy; mIsFinished stops onDestroy from running it a second time.
        if (isFinishing() && !mIsFinished) {
            onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!mIsFinished) {
            onFinish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home/up button acts as back, yet the item still goes to super, whose return value is
        // passed back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private View mContentView;

    /**
     * 获得内容根视图
     */
    public View getRootContentView() {
        // Looked up once and cached; before setContentView the content frame may still be empty.
        if (mContentView == null) {
            mContentView = findViewById(android.R.id.content);
        }
        return mContentView;
    }

    private WindowInsetsControllerCompat mWindowInsetsController;

    public WindowInsetsControllerCompat getWindowInsetsController() {
        if (mWindowInsetsController == null) {
            // ViewCompat returns null while the view is not attached to a window, so the next step
            // builds a controller from the window directly.
            mWindowInsetsController = ViewCompat.getWindowInsetsController(getRootContentView());
        }
        if (mWindowInsetsController == null) {
            mWindowInsetsController = new WindowInsetsControllerCompat(getWindow(), getRootContentView());
        }
        return mWindowInsetsController;
    }

    private boolean mIsFinished;

    /**
     * Subclasses overriding this must call super so the flag is set and the banner timer and
     * fragments are handled.
     */
    protected void onFinish() {
        mIsFinished = true;
        // Clearing queued messages and the counter keeps a pending hide from running on a view of
        // a finished activity.
        if (mImToastHandler != null) {
            mImToastShowCount = 0;
            mImToastHandler.removeCallbacksAndMessages(null);
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseSuperFragment) {
                BaseSuperFragment superFragment = (BaseSuperFragment) fragment;
                // Fragments already finished are skipped, so each hears of the activity's finish
                // at most once.
                if (!superFragment.isFinished()) {
                    superFragment.onActivityFinish();
                }
            }
        }
    }

    /**
     * 申请权限
     *
     * @param permissions Manifest.permission
     * @see android.Manifest.permission
     */
    protected RequestPermission requestPermission(String... permissions) {
        RequestPermission rp = new RequestPermission();
        String permission;
        // Only permissions not yet granted are kept; duplicates in the argument are passed to
        // addPermission as often as they occur.
        for (String value : permissions) {
            permission = value;
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                rp.addPermission(permission);
            }
        }
        if (rp.getNotPermissionCount() > 0) {
            // From Android 6.0 the request is asynchronous and its outcome arrives in
            // onRequestPermissionsResult; only the latest request is kept, so a second call before
            // the answer replaces the first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mRequestPermission = rp;
                requestPermissions(rp.getNotPermissions(), 902);
            } else if (rp.getAction2() != null) {
                rp.getAction2().onAction(false, rp.getNotPermissions());
            }
        } else {
            // With nothing to ask for, the callbacks already set on rp run immediately, before
            // this method returns.
            rp.setRequestEnd();
            if (rp.getAction0() != null) {
                rp.getAction0().onAction();
            }
            if (rp.getAction2() != null) {
                rp.getAction2().onAction(true, null);
            }
        }
        return rp;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes and answers arriving with no pending request are left to super.
        if (requestCode == 902 && mRequestPermission != null) {
            // Granted entries are removed, so what remains is the set still denied; an interrupted
            // request brings empty arrays and leaves every permission outstanding.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    mRequestPermission.removePermissions(permissions[i]);
                }
            }
            mRequestPermission.setRequestEnd();
            if (mRequestPermission.getAction0() != null) {
                // action0 runs only when all permissions ended up granted.
                if (mRequestPermission.getNotPermissionCount() == 0) {
                    mRequestPermission.getAction0().onAction();
                }
            }
            if (mRequestPermission.getAction2() != null) {
                String[] notPermissions = mRequestPermission.getNotPermissions();
                // Example: asking for camera and microphone with only camera granted calls action2
                // with false and the microphone permission; when all are granted the array
                // argument is null rather than empty.
                mRequestPermission.getAction2().onAction(
                        mRequestPermission.getNotPermissionCount() == 0,
                        notPermissions.length <= 0 ? null : notPermissions);
            }
        }
    }

    private ChargeRuleDialog mChargeRuleDialog;

    private Dialog mProgressDialog;

    /**
     * Generation counter: each banner shown increments it, and hide messages carry the value
     * current when they were posted.
     */
    private int mImToastShowCount;
    private Handler mImToastHandler;
    private View mImToastView;

    public void showImToast(Message message) {
        if (isDestroyed()) {
            return;
        }
        if (message == null) {
            return;
        }
        // Messages sent by the signed-in user are ignored, as are those already marked shown and
        // those whose content formats to empty text.
        if (ObjUtil.equals(message.getSenderUserId(), UserDatabase.getImUserId())) {
            return;
        }
        if (ImToastStateDatabase.isShow(message)) {
            return;
        }
        MessageContent content = message.getContent();
        String string = StringUtil.formatRcMessageContent(content);
        if (TextUtils.isEmpty(string)) {
            return;
        }
        // Counting up before posting the delayed hide means a later message cancels the earlier
        // banner's hide; for example, a message at 0s posts hide 1 for 3s, a second at 1s makes
        // the count 2 and posts hide 2 for 4s, so hide 1 is ignored and the banner stays until 4s.
        mImToastShowCount++;
        if (mImToastHandler == null) {
            mImToastHandler = new Handler(getMainLooper()) {
                @SuppressLint("HandlerLeak")
                @Override
                public void handleMessage(@NonNull android.os.Message msg) {
                    // only the latest toast may hide the view
                    if (msg.what == mImToastShowCount) {
                        if (mImToastView != null) {
                            // The banner slides up by its own height, then is removed from its
                            // parent once the animation ends.
                            ObjectAnimator anim = ObjectAnimator.ofFloat(mImToastView, "translationY", -mImToastView.getHeight());
                            anim.setDuration(300);
                            anim.start();
                            final View view = mImToastView;
                            // The field is cleared before the slide finishes, so a message
                            // arriving meanwhile inflates a fresh banner instead of reusing the
                            // leaving one.
                            mImToastView = null;
                            anim.addListener(new SimpleAnimatorListener() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    ((ViewGroup) view.getParent()).removeView(view);
                                }
                            });
                        }
                    }
                }
            };
        }
        // An existing banner is reused and only its contents change; a new one is added over the
        // content and slides down from above its own top edge.
        if (mImToastView == null) {
            mImToastView = ViewUtil.inflate(R.layout.activity_toast, (ViewGroup) getRootContentView());
            addContentView(mImToastView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TranslateAnimation ta = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
            ta.setDuration(300);
            mImToastView.startAnimation(ta);
        }
        // The listener is replaced on each message so it always opens the chat of the latest
        // sender; the view is disabled against repeated taps and an immediate hide with the
        // current count is queued.
        mImToastView.setOnClickListener(v -> {
            v.setEnabled(false);
            ARouterUtil.startChatActivity(ObjUtil.parseInt(message.getSenderUserId()));
            mImToastHandler.sendEmptyMessage(mImToastShowCount);
        });
        // The inner button forwards to the banner's own click listener so both start the same
        // action.
        mImToastView.findViewById(R.id.ib_into).setOnClickListener(v -> {
            if (mImToastView != null) {
                mImToastView.performClick();
            }
        });
        TextView textView = mImToastView.findViewById(R.id.tv_nickname);
        ImageView imageView = mImToastView.findViewById(R.id.iv_avatar);
        UserInfo info = content.getUserInfo();
        GradientDrawable default_circle = DrawableUtil.getCircleDrawable(dp2px(28));
        // The name and avatar come from the message's user info, else from the local user cache,
        // else the sender id and launcher icon are shown while the profile is fetched and cached
        // for later banners.
        if (info == null) {
            if (UserOtherDatabase.exists(message.getSenderUserId())) {
                textView.setText(UserOtherDatabase.getNickname(message.getSenderUserId()));
                String url = UserOtherDatabase.getAvatar(message.getSenderUserId());
                Glide.with(this).load(url).circleCrop()
                        .placeholder(default_circle).error(default_circle).into(imageView);
            } else {
                Http.with(this).getUserInfo(ObjUtil.parseInt(message.getSenderUserId())).into(body ->
                        UserOtherDatabase.insert(GsonUtil.fromJson(body, UserOther.class)));
                textView.setText(String.valueOf(message.getSenderUserId()));
                Glide.with(this).load(R.mipmap.ic_launcher).circleCrop()
                        .placeholder(default_circle).error(default_circle).into(imageView);
            }
        } else {
            textView.setText(info.getName());
            Glide.with(this).load(info.getPortraitUri()).circleCrop()
                    .placeholder(default_circle).error(default_circle).into(imageView);
        }
        TextView message_view = mImToastView.findViewById(R.id.tv_message);
        message_view.setText(string);
        // The banner hides 3 seconds after the latest message unless it is tapped first.
        mImToastHandler.sendEmptyMessageDelayed(mImToastShowCount, 3000);
        // Marking the message shown makes the isShow check skip it if it is delivered again.
        ImToastStateDatabase.setShowed(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events are only sent in release builds, and only when the title for this screen is
        // non-empty.
        if (MainApplication.isRelease()) {
            appsFlayerLogEvent(StringUtil.getAppsFlyerTitle(this));
        }
    }

    public final void appsFlayerLogEvent(String event) {
        if (StringUtil.notEmpty(event)) {
            // An empty map stands in for event data so the call never gets null values.
            AppsFlyerLib.getInstance().logEvent(this, event, new HashMap<>());
        }
    }

    public final void appsFlayerLogEvent(String event, Map<String, Object> data) {
        if (StringUtil.notEmpty(event)) {
            AppsFlyerLib.getInstance().logEvent(this, event, data);
        }
    }

    public MainApplication getMainApplication() {
        return (MainApplication) getApplication();
    }

    protected void showChargeRuleDialog(String url, String avatar) {
        // One dialog instance is created lazily and reused; each call resets both the title and
        // the avatar.
        if (mChargeRuleDialog == null) {
            mChargeRuleDialog = new ChargeRuleDialog();
        }
        // The first argument is passed through as the dialog title.
        mChargeRuleDialog.setTitle(url);
        mChargeRuleDialog.setAvatar(avatar);
        mChargeRuleDialog.show(this);
    }

    protected void showChargeRuleDialog(String url, int uid) {
        // The avatar is looked up in the local user cache by uid.
        showChargeRuleDialog(url, UserOtherDatabase.getAvatar(uid));
    }

    protected void showChargeRuleDialog(String url) {
        showChargeRuleDialog(url, null);
    }

    protected void showChargeRuleDialog() {
        showChargeRuleDialog(null, null);
    }

    protected void showChargeRuleDialog(@StringRes int resId) {
        showChargeRuleDialog(getString(resId), null);
    }

    protected void dismissChargeRuleDialog() {
        if (mChargeRuleDialog != null) {
            mChargeRuleDialog.dismiss();
        }
    }

    protected void showProgressDialog() {
        if (mProgressDialog == null) {
            // Shown without touching its text, so any message set by an earlier call stays
            // visible.
            mProgressDialog = new DialogUtil.Progress(this).create();
        }
        mProgressDialog.show();
    }

    protected void showProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new DialogUtil.Progress(this).create();
        }
        TextView tvMsg = mProgressDialog.findViewById(R.id.tv_progress_msg);
        if (tvMsg != null) {
            // An empty or null message hides the text view rather than leaving a blank line; if
            // the view is not found the dialog is shown without text.
            tvMsg.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            tvMsg.setText(message);
        }
        mProgressDialog.show();
    }

    protected void showProgressDialog(@StringRes int resId) {
        showProgressDialog(getString(resId));
    }

    protected void dismissProgressDialog() {
        // Dismissing only when showing makes repeated calls harmless.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private OpenVipDialog mOpenVipDialog;

    protected void showOpenVipDialog() {
        // Created once and reused for later calls.
        if (mOpenVipDialog == null) {
            mOpenVipDialog = new OpenVipDialog();
        }
        mOpenVipDialog.show(this);
    }

    protected void dismissOpenVipDialog() {
        if (mOpenVipDialog != null) {
            mOpenVipDialog.dismiss();
        }
    }

    @Override
    public FragmentManager getCompatFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public boolean isAppearanceLightStatusBars() {
        return getWindowInsetsController().isAppearanceLightStatusBars();
    }

    /**
     * http(s) links opened with ACTION_VIEW are shown in the in-app web page
     */
    @Override
    public void startActivity(Intent intent, Bundle options) {
        // Activity.startActivity(Intent) also ends here, so every http or https view intent from
        // this activity opens the in-app page; other schemes and intents go to the system as
        // usual.
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null && ("http".equals(data.getScheme()) || "https".equals(data.getScheme()))) {
                ARouterUtil.startWebActivity(data.toString());
                return;
            }
        }
        super.startActivity(intent, options);
    }

    /**
     * Returns true here; subclasses can return false to turn swipe-back off.
     */
    public boolean canSwipeBack() {
        return true;
    }

    protected BaseSuperActivity getActivity() {
        return this;
    }

    @Override
    public BaseSuperUi getBaseSuperUi() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

}
