/*
 * Sets up process-wide state and third-party SDKs at startup, then routes incoming instant
 * messages and call invitations to screens, notifications, toasts or EventBus events.
 * attachBaseContext runs first and fills static fields from manifest meta-data and the saved
 * language. onCreate then registers routes, swipe-back, SVGA, the HTTP cache, the gallery
 * language, the RongCloud IM and call listeners, and AppsFlyer. Lifecycle callbacks keep a locked
 * list of live BaseSuperActivity instances and a weak reference to the last resumed one, and the
 * listeners read both to choose a reaction. A call that arrives before MainActivity exists is held
 * until MainActivity is created.
 */
package com.chat.store;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.HttpResponseCache;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.RCRTCEngine;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.billy.android.swipe.SmartSwipeBack;
import com.chat.store.base.BaseResources;
import com.chat.store.base.BaseSuperActivity;
import com.chat.store.base.Http;
import com.chat.store.constant.WebUrl;
import com.chat.store.data.CmdMessage;
import com.chat.store.data.GiftMessage;
import com.chat.store.data.LiveMessage;
import com.chat.store.data.UserOther;
import com.chat.store.db.UserDatabase;
import com.chat.store.event.RCReceiveC2CMessageEvent;
import com.chat.store.event.RCReceiveChatRoomMsgEvent;
import com.chat.store.handler.CountDownTimerHandler2;
import com.chat.store.interfaces.Action1;
import com.chat.store.preferences.Preferences;
import com.chat.store.ui.activity.ChatActivity;
import com.chat.store.ui.activity.LoginActivity;
import com.chat.store.ui.activity.MainActivity;
import com.chat.store.ui.activity.SimulationCallActivity;
import com.chat.store.ui.activity.VideoCallActivity;
import com.chat.store.ui.activity.WebViewActivity;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.JsonUtil;
import com.chat.store.utils.Md5Util;
import com.chat.store.utils.NotificationUtil;
import com.chat.store.utils.ObjUtil;
import com.chat.store.utils.PowerUtil;
import com.chat.store.utils.ToastUtil;
import com.github.gallery.ChoiceGallerySetting;
import com.opensource.svgaplayer.SVGAParser;

import io.rong.calllib.IRongReceivedCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The static accessors below read fields filled in attachBaseContext, so before the Application is
 * attached they return null or default values, or fail on the unset references.
 */
public class MainApplication extends Application {

    private static final String TAG = "[AppLog]";

    public static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"; // AppsFlyer申请/获取的标识
    public static final String RELEASE_CHANNEL_GOOGLE = "google"; // 谷歌应用市场分发渠道
    public static final String RELEASE_CHANNEL_DILSE = "dilse_in"; // 官方下载平台

    /**
     * getContext dereferences this without a null check, so it must not be called before
     * attachBaseContext has assigned it.
     */
    private static SoftReference<Context> sContextSoftReference; // 用于全局的上下文对象
    /**
     * getApplication dereferences this without a null check, so it may only be used once
     * attachBaseContext has run, which is before onCreate.
     */
    private static SoftReference<MainApplication> sMainApplicationSoftReference; // 用于全局的上下文对象
    /**
     * Replaced on every resume of a BaseSuperActivity, so it points at the most recently resumed
     * one; get may return null once that activity has been collected.
     */
    private static WeakReference<BaseSuperActivity> sCurrentActivityWeakReference;
    /**
     * Live BaseSuperActivity instances in creation order; every read and write in this class
     * synchronizes on the list itself.
     */
    private static final LinkedList<BaseSuperActivity> sLauncherActivityList = new LinkedList<>();
    private static String sSystemLanguage; // 系统当前语言
    private static String sConfigLanguage; // 当前配置的语言
    private static boolean sRelease; // 是否发布的版本
    private static String sReleaseChannel; // 应用分发平台
    private static String sFileProvider; // 文件提供者
    private static int sVersionCode; // 应用版本号
    private static String sVersionName; // 应用版本字符串
    private static String sAppPackageName; // 应用包名
    private static String sDeviceId; // 设备唯一标识
    /**
     * Set on the first initRongIM call so that listeners and SDK init happen only once per
     * process.
     */
    private boolean mIsInitRongIm; // 是否初始化融云云服务
    private BaseResources mResources;

    // 待弹出的视频通话请求，等待app启动完成后弹窗
    private io.rong.calllib.RongCallSession mReceivedCall;

    // 当前呼叫的用户Id
    private String mCurrentCallUserId;
    // 当前呼叫用户信息
    private UserOther mCurrentCallUserInfo;
    // 呼叫等待通知
    private CountDownTimerHandler2 mCallWaitNotification;

    /**
     * Runs before onCreate, so every value the static getters depend on is filled here.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 获取系统当前的语言
        Locale locale = base.getResources().getConfiguration().locale;
        // For example an English locale in the US gives "en_US".
        sSystemLanguage = locale.getLanguage() + "_" + locale.getCountry();
        // 记录一个 Application 的上下文对象
        sContextSoftReference = new SoftReference<>(base);
        // Both references are set before the meta-data block because getAppPackageName, called
        // there, reads the context through getContext.
        sMainApplicationSoftReference = new SoftReference<>(this);

        // 默认跟随系统语言
        String language = "system";
        // Meta-data values have defaults, so a missing key falls back to release mode, version 1,
        // the Google channel and a file provider named after the package.
        try {
            final Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            // 是否为 Release 版本，不是则为开发版
            sRelease = metaData.getBoolean("is_release", true);
            // 版本号，用于本地版本对比
            sVersionCode = metaData.getInt("version_code", 1);
            // 应用发布渠道
            sReleaseChannel = metaData.getString("release_channel", RELEASE_CHANNEL_GOOGLE);
            // 默认语言，"system" 为跟随系统语言，其他则为配置
            language = metaData.getString("app_lang", language);
            // 已申明的文件提供者
            sFileProvider = metaData.getString("file_provider", getAppPackageName() + ".fileprovider");
        } catch (PackageManager.NameNotFoundException e) {
            // 异常时使用默认值
            sRelease = true;
            // These fallbacks match the defaults used in the try block, so both paths leave the
            // same values when nothing is configured.
            sVersionCode = 1;
            sReleaseChannel = RELEASE_CHANNEL_GOOGLE;
            sFileProvider = getAppPackageName() + ".fileprovider";
        }
        // 获取以前用户选择的语言，如果没有，再获取默认的
        sConfigLanguage = Preferences.getString("language", language);
    }

    @Override
    public void onCreate() {
        // The order below matters: routes must be registered before ARouter.init, and initRongIM
        // must run before any activity can receive a call.
        super.onCreate();

        // 初始化路由相关
        // Route groups are registered by hand: arouter-api finds them only by scanning dex files.
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("app", new ARouter$$Group$$app());
        } catch (ReflectiveOperationException e) {
            // A failed route registration stops startup here instead of letting the app run
            // without its routes.
            throw new IllegalStateException(e);
        }
        // getApplication returns this instance through the soft reference set in
        // attachBaseContext.
        ARouter.init(getApplication());
        // 初始化侧滑
        SmartSwipeBack.activitySlidingBack(getApplication(), object ->
                object instanceof BaseSuperActivity && ((BaseSuperActivity) object).canSwipeBack());


        // 初始化 SVGA 动画
        SVGAParser.Companion.shareParser().init(this);

        // 设置 http 缓存
        final File httpCacheDir = new File(getExternalCacheDir(), "svga");
        try {
            // The limit is 128 * 1024 * 1024 = 134,217,728 bytes in a folder named svga inside the
            // external cache directory.
            HttpResponseCache.install(httpCacheDir, 128 * 1024 * 1024);
        } catch (IOException e) {
            // Failure is only logged, and the app continues without an HTTP response cache.
            e.printStackTrace();
        }

        // 支持多语言
        new ChoiceGallerySetting(this)
                .setMilaChatTheme().setLanguage(ObjUtil.equals("system", sConfigLanguage) ? "en" : sConfigLanguage)
                .setNavigationIcon(R.mipmap.ic_back_black).build();

        // initRongIM keeps its own guard, so calling it again elsewhere has no effect.
        initRongIM();

        // These callbacks maintain sLauncherActivityList and sCurrentActivityWeakReference, which
        // the message and call listeners depend on.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (activity instanceof BaseSuperActivity) {
                    synchronized (sLauncherActivityList) {
                        // Only BaseSuperActivity subclasses are tracked; other activities never
                        // appear in the list or count.
                        sLauncherActivityList.add((BaseSuperActivity) activity);
                    }
                }

                // A call saved before the app finished launching is opened once MainActivity is
                // created; it is passed false, and then cleared so it opens only once.
                if (mReceivedCall != null && activity instanceof MainActivity) {
                    ARouterUtil.startBeingCall(mReceivedCall, false);
                    mReceivedCall = null;
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (activity instanceof BaseSuperActivity) {
                    if (sCurrentActivityWeakReference != null) {
                        // The old reference is cleared before it is replaced, so it no longer
                        // holds the previous activity.
                        sCurrentActivityWeakReference.clear();
                    }
                    sCurrentActivityWeakReference = new WeakReference<>((BaseSuperActivity) activity);
                }
            }

            @Override public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity instanceof BaseSuperActivity) {
                    synchronized (sLauncherActivityList) {
                        // Removal is by identity, and an activity already taken out by
                        // finishAllActivity is simply not found.
                        sLauncherActivityList.remove(activity);
                    }
                }
            }

            // The remaining callbacks are left empty; only creation, resume and destroy affect the
            // shared state.
            @Override public void onActivityStarted(@NonNull Activity activity) { }
            @Override public void onActivityStopped(@NonNull Activity activity) { }
            @Override public void onActivityPaused(@NonNull Activity activity) { }
            @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) { }
        });

        // 初始化 AppsFlyer
        initAppsFlyer();
    }

    /**
     * 初始化 AppsFlyer
     */
    public void initAppsFlyer() {

        // AppsFlyer 转化数据监听（空实现）
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            // Attribution results are not used; the listener exists only because init takes one.
            @Override public void onConversionDataSuccess(Map<String, Object> map) { }
            @Override public void onConversionDataFail(String s) { }
            @Override public void onAppOpenAttribution(Map<String, String> map) { }
            @Override public void onAttributionFailure(String s) { }
        };

        {
            // init must come before start, and debug logging is switched on only when meta-data
            // marks the build as not a release.
            AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionDataListener, this);
            AppsFlyerLib.getInstance().start(this);
            AppsFlyerLib.getInstance().setDebugLog(!isRelease());
        }
    }

    /**
     * 销毁通话等待通知
     */
    public void destroyCallWaitNotification() {
        // Cancels the repeating notifications first, then removes the posted notification by the
        // caller id parsed to an int.
        if (mCallWaitNotification != null) {
            mCallWaitNotification.cancel();
        }
        // The id is cleared, so a second call leaves the notification manager alone.
        if (mCurrentCallUserId != null) {
            NotificationUtil.cancel(ObjUtil.parseInt(mCurrentCallUserId));
            mCurrentCallUserId = null;
        }
    }

    /**
     * 发送一条视频邀请通知
     */
    public void sendVCInviteNotification(RongCallSession session) {
        // While a countdown is running, a new invitation is ignored, so only one caller's
        // notification repeats at a time.
        if (mCallWaitNotification != null && mCallWaitNotification.isRunning()) {
            return;
        }
        // The caller id is stored before the profile request so that destroyCallWaitNotification
        // can cancel by id even before the profile arrives.
        mCurrentCallUserId =  session.getCallerUserId();
        // The countdown callback is rebuilt for every invitation, so each tick uses this session.
        // Both sendVCInviteNotification overloads share this one field.
        if (mCallWaitNotification != null) {
            mCallWaitNotification.destroy();
        }
        // Each tick posts a call notification for this session, using whatever profile is in
        // mCurrentCallUserInfo at the time.
        mCallWaitNotification = new CountDownTimerHandler2(countDownTimer -> {
            if (mCurrentCallUserInfo != null) {
                NotificationUtil.beingCall(mCurrentCallUserInfo, session);
            }
        });
        // The profile request is cached for 1000 * 60 * 60 = 3,600,000 ms, one hour.
        Http.with().getUserInfo(ObjUtil.parseInt(mCurrentCallUserId)).setCache(1000 * 60 * 60).into(response -> {
            mCurrentCallUserInfo = GsonUtil.fromJson(response, UserOther.class);
            if (mCurrentCallUserInfo != null) {
                // The countdown starts only if the profile parsed, with 1000 * 60 = 60,000 ms and
                // 1000 * 2 = 2,000 ms as arguments; a failed parse leaves no repeating
                // notification.
                mCallWaitNotification.startNewCountDown(1000 * 60, 1000 * 2);
            }
        });
    }

    /**
     * Same flow as the session overload, but for a command-triggered call: it has only a user id
     * and posts the simulated-call notification.
     */
    public void sendVCInviteNotification(int userId) {
        if (mCallWaitNotification != null && mCallWaitNotification.isRunning()) {
            return;
        }
        mCurrentCallUserId =  String.valueOf(userId);
        if (mCallWaitNotification != null) {
            mCallWaitNotification.destroy();
        }
        mCallWaitNotification = new CountDownTimerHandler2(countDownTimer -> {
            if (mCurrentCallUserInfo != null) {
                NotificationUtil.simulationBeingCall(mCurrentCallUserInfo);
            }
        });
        // Same one-hour cache and 60,000 ms / 2,000 ms countdown as the session overload.
        Http.with().getUserInfo(ObjUtil.parseInt(mCurrentCallUserId)).setCache(1000 * 60 * 60).into(response -> {
            mCurrentCallUserInfo = GsonUtil.fromJson(response, UserOther.class);
            if (mCurrentCallUserInfo != null) {
                mCallWaitNotification.startNewCountDown(1000 * 60, 1000 * 2);
            }
        });

    }

    /**
     * 初始化融云云服务
     */
    public void initRongIM() {
        if (mIsInitRongIm) {
            return;//防止初始化多次
        }
        mIsInitRongIm = true;

        // 注册 FCM 推送
        PushConfig config = new PushConfig.Builder().enableFCM(true).build();
        // The push configuration is set before RongIMClient.init below.
        RongPushClient.setPushConfig(config);

        // 设置导航和文件服务器地址
        RongIMClient.setServerInfo("navsg01.cn.ronghub.com",
                "upload.qiniup.com");

        // isTestEnv chooses which app key is passed to init on the next lines.
        boolean isTestEnv = ObjUtil.equals("http://api.chatstore.example/api/v2/", "https://test.chatstore.example/api/v2/");
        String key = isTestEnv ? "YOUR_RONGCLOUD_TEST_APP_KEY" : "YOUR_RONGCLOUD_APP_KEY";
        // 融云初始化
        RongIMClient.init(this, key);
        // 注册自定义消息类型
        List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
        messageTypes.add(GiftMessage.class); // 礼物
        messageTypes.add(LiveMessage.class); // 直播
        messageTypes.add(CmdMessage.class); // 指令
        // Without this registration, gift, live and command messages would not be delivered as
        // their own content classes to the listener below.
        RongIMClient.registerMessageType(messageTypes);
        // 设置连接状态改变的监听器
        RongIMClient.setConnectionStatusListener(connectionStatus -> {
            RongIMClient.ConnectionStatusListener.ConnectionStatus kickedOfflineByOtherClient =
                    RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT;
            // On a kick, the user is shown a toast and, unless already on the login screen, the
            // stored record is deleted and the login screen is opened.
            if (connectionStatus.equals(kickedOfflineByOtherClient)) {
                ToastUtil.err(R.string.kicked_offline_by_other_client);
                if (MainApplication.getCurrentActivity() instanceof LoginActivity) {
                    return;
                }
                if (UserDatabase.isLogin()) {
                    UserDatabase.deleteById(UserDatabase.getUserId());
                }
                ARouterUtil.startLoginActivity();
            }
        });
        // 注册消息的监听器
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            // Chatroom messages go to EventBus, command messages are handled here and never
            // forwarded, and all others are posted as C2C events before any notification or toast;
            // every path returns true.
            @Override
            public boolean onReceived(Message message, int i, boolean b, boolean b2) {
                // 判断消息的类型
                if (message.getConversationType().equals(Conversation.ConversationType.CHATROOM)) {
                    EventBus.getDefault().post(new RCReceiveChatRoomMsgEvent(message, i, b));
                    return true;
                }

                // 处理从融云推送过来的透传的消息，
                if (message.getContent() instanceof CmdMessage) {
                    final CmdMessage cmdMessage = ((CmdMessage) message.getContent()); // 指令消息
                    // Only a recharge for the logged-in user id counts; the coin value falls back
                    // to the current balance when the response has no coin field.
                    if ("rechargeSuccess".equals(cmdMessage.getMethod()) && cmdMessage.getUid() == UserDatabase.getUserId()) {
                        // 如果是当前活动的用户充值了，则更新金币
                        Http.with().getChargeRulesList().into(response -> {
                            UserDatabase.updateCoin(JsonUtil.optInt(response, "coin", UserDatabase.getCoin()));
                        });
                        // 关闭所有的充值页面
                        synchronized (sLauncherActivityList) {
                            // Iterating the shared list while holding its lock keeps the lifecycle
                            // callbacks from changing it during the loop.
                            for (BaseSuperActivity activity : MainApplication.getLauncherActivityList()) {
                                if (activity instanceof WebViewActivity && WebUrl.RECHARGE.equals(((WebViewActivity) activity).getUrl())) {
                                    activity.finish();
                                }
                            }
                        }
                        ToastUtil.out(R.string.charge_success);
                    }

                    // 如果启动了一个 APP
                    if ("anchorCall".equals(cmdMessage.getMethod()) && MainApplication.getLauncherActivityCount() > 0) {
                        // powerScreen stays false if a call screen is already on top, so the
                        // background check below can still send the notification.
                        boolean powerScreen = false;
                        BaseSuperActivity topActivity = MainApplication.getCurrentActivity();
                        if (!(topActivity instanceof VideoCallActivity) && !(topActivity instanceof SimulationCallActivity)) {
                            // 如果其他来电界面没有已经打开就打开 VC
                            ARouterUtil.startSimulationCallActivity(cmdMessage.getUid());
                            // 点亮屏幕
                            powerScreen = PowerUtil.acquire(topActivity, 1000);
                            // 发送一条来电通知
                            if (powerScreen) {
                                sendVCInviteNotification(cmdMessage.getUid());
                            }
                        }
                        // A second path: if the screen was not woken and the process is in the
                        // background, the notification is sent anyway; the running-countdown check
                        // prevents a duplicate.
                        if (!powerScreen && isMoveTaskToBack()) {
                            sendVCInviteNotification(cmdMessage.getUid());
                        }
                    }

                    return true;
                }

                // Posted before the background check, so open screens receive the message even
                // when a notification is also shown.
                EventBus.getDefault().post(new RCReceiveC2CMessageEvent(message, b2, i, b));

                // Any live message ends a pending call invitation notification.
                if (message.getContent() instanceof LiveMessage) {
                    destroyCallWaitNotification();
                }

                // 应用在后台时，发条通知提醒用户
                if (isMoveTaskToBack()) {
                    // In the background the message is only shown as a notification; no toast is
                    // attempted.
                    NotificationUtil.imMsg(message);
                    return true;
                }

                // When b2 is true, no wake-up, notification or toast is attempted.
                if (!b2) {
                    BaseSuperActivity topActivity = MainApplication.getCurrentActivity();
                    if (topActivity != null) {
                        // 点亮屏幕
                        boolean powerScreen = PowerUtil.acquire(topActivity, 1000);
                        // If the screen had to be woken, a notification is used; otherwise a toast
                        // is shown unless the chat or video call screen is on top.
                        if (powerScreen) {
                            NotificationUtil.imMsg(message);
                        } else if (!(topActivity instanceof ChatActivity) && !(topActivity instanceof VideoCallActivity)) {
                            // 切换到主线程显示 toast
                            topActivity.runOnUiThread(() -> topActivity.showImToast(message));
                        }
                    }
                }

                return true;
            }
        });
        // 设置接听电话的监听
        RongCallClient.setReceivedCallListener(new IRongReceivedCallListener() {
            // Without a live MainActivity, the session is saved and opened later by
            // onActivityCreated.
            @Override
            public void onReceivedCall(RongCallSession rongCallSession) {
                // The list is scanned under its lock, because a MainActivity can be created or
                // destroyed on another thread during the check.
                boolean onCreate = false;
                synchronized (sLauncherActivityList) {
                    for (BaseSuperActivity activity : MainApplication.getLauncherActivityList()) {
                        // 查找是否启动了主页
                        if (activity instanceof MainActivity) {
                            onCreate = true;
                            break;
                        }
                    }
                }

                // 如果还没启动 App
                if (!onCreate) {
                    // 保存当前的电话信息
                    mReceivedCall = rongCallSession;
                    return;
                }
                {
                    // Same decision as for anchor calls: open the call screen unless a video call
                    // is on top, wake the screen, and notify when woken or backgrounded.
                    boolean powerScreen = false;
                    BaseSuperActivity topActivity = MainApplication.getCurrentActivity();
                    if (!(topActivity instanceof VideoCallActivity)) {
                        // 如果其他来电界面没有已经打开，就打开视频通话界面
                        ARouterUtil.startBeingCall(rongCallSession, true);
                        // 点亮屏幕
                        powerScreen = PowerUtil.acquire(topActivity, 1000);
                        // 发送一条来电通知
                        if (powerScreen) {
                            sendVCInviteNotification(rongCallSession);
                        }
                    }
                    // 如果没有点亮屏幕且应用在后台
                    if (!powerScreen && isMoveTaskToBack()) {
                        sendVCInviteNotification(rongCallSession);
                    }
                }
            }

            // Unlike onReceivedCall, a backgrounded app only gets a notification here, and the
            // call screen is opened with false.
            @Override
            public void onCheckPermission(RongCallSession rongCallSession) {
                boolean onCreate = false;
                synchronized (sLauncherActivityList) {
                    for (BaseSuperActivity activity : MainApplication.getLauncherActivityList()) {
                        // 查找是否启动了主页
                        if (activity instanceof MainActivity) {
                            onCreate = true;
                            break;
                        }
                    }
                }

                // 如果还没启动 App
                if (!onCreate) {
                    // 保存当前的电话信息
                    mReceivedCall = rongCallSession;
                    return;
                }

                // The early return means no call screen is started from the background on this
                // path.
                if (isMoveTaskToBack()) {
                    sendVCInviteNotification(rongCallSession);
                    return;
                }

                BaseSuperActivity topActivity = MainApplication.getCurrentActivity();
                if (!(topActivity instanceof VideoCallActivity)) {
                    // 如果其他来电界面没有已经打开，就打开视频通话界面
                    ARouterUtil.startBeingCall(rongCallSession, false);
                    // 判断屏幕是否点亮了，如果点亮了，就发起通知
                    boolean powerScreen = PowerUtil.acquire(topActivity, 1000);
                    if (powerScreen) {
                        sendVCInviteNotification(rongCallSession);
                    }
                }
            }
        });

        // The RTC engine is set up last, with encoder texture enabled, after the IM client and
        // call listener.
        RCRTCConfig config2 = RCRTCConfig.Builder.create().enableEncoderTexture(true).build();
        RCRTCEngine.getInstance().init(getApplicationContext(), config2);
    }

    /**
     * 是否 App 位于前后台
     *
     * @return true 处于后台
     */
    public boolean isMoveTaskToBack() {
        // Returns true only when this process's importance equals IMPORTANCE_BACKGROUND; any other
        // importance, or no process matching the package name, gives false.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
            // 比较 包名和进程名一致
            if (appProcessInfo.processName.equals(getPackageName())) {
                // 进程已经后台
                return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
            }
        }
        return false;
    }

    public static MainApplication getApplication() {
        return sMainApplicationSoftReference.get();
    }

    public static Context getContext() {
        return sContextSoftReference.get();
    }

    public static boolean isRelease() {
        return sRelease;
    }
    /**
     * The stored int comes from the version_code meta-data, or 1, and is widened to long.
     */
    public static long getVersionCode() {
        return sVersionCode;
    }
    public static String getConfigLanguage() {
        return sConfigLanguage;
    }
    /**
     * Persisted under the same "language" key that attachBaseContext reads on the next start.
     */
    public static void setConfigLanguage(String language) {
        MainApplication.sConfigLanguage = language;
        Preferences.put("language", language);
    }
    public static String getReleaseChannel() {
        return sReleaseChannel;
    }
    public static String getSystemLanguage() {
        return sSystemLanguage;
    }

    /**
     * A successful lookup is cached; on failure "1.1.1" is returned without caching, so the next
     * call retries.
     */
    public static String getVersionName() {
        if (!TextUtils.isEmpty(sVersionName)) {
            return sVersionName;
        }
        try {
            PackageManager manager = getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getContext().getPackageName(), 0);
            sVersionName = info.versionName;
            return sVersionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1.1.1";
    }

    /**
     * Resolved once and cached; outside a binder call, Binder.getCallingUid returns this process's
     * own uid, so this gives the app's package.
     */
    public static String getAppPackageName() {
        if (TextUtils.isEmpty(sAppPackageName)) {
            sAppPackageName = getContext().getPackageManager().getNameForUid(Binder.getCallingUid());
        }
        return sAppPackageName;
    }

    public static BaseSuperActivity getCurrentActivity() {
        // 尚未有页面恢复时返回 null
        if (sCurrentActivityWeakReference == null) {
            return null;
        }
        return sCurrentActivityWeakReference.get();
    }

    /**
     * Runs the action only when a resumed activity is still reachable; otherwise it silently does
     * nothing.
     */
    public static void requireCurrentActivity(Action1<BaseSuperActivity> action) {
        BaseSuperActivity activity = MainApplication.getCurrentActivity();
        if (activity != null) {
            action.onAction(activity);
        }
    }

    /**
     * Each activity is removed under the lock but finished outside it, so the lock is not held
     * during finish and the later destroy callback finds nothing to remove.
     */
    public static void finishAllActivity() {
        while (true) {
            BaseSuperActivity activity;
            synchronized (sLauncherActivityList) {
                activity = MainApplication.getLauncherActivityList().pollFirst();
            }
            if (activity == null) {
                break;
            }
            activity.finish();
        }
    }

    /**
     * Returns the live shared list itself; callers that iterate it must synchronize on it, as the
     * listeners in this class do.
     */
    public static LinkedList<BaseSuperActivity> getLauncherActivityList() {
        return sLauncherActivityList;
    }

    /**
     * Reads the size without taking the lock, so the count can be briefly stale.
     */
    public static int getLauncherActivityCount() {
        return sLauncherActivityList.size();
    }

    /**
     * The result is cached in sDeviceId, so the string is built and hashed only on the first call
     * that succeeds.
     */
    public static String getDeviceId_2() {
        if (TextUtils.isEmpty(sDeviceId)) {

            final StringBuilder result = new StringBuilder();
            result.append(android.os.Build.BOARD); //主板
            result.append(android.os.Build.DEVICE); // 工业设计名称
            result.append(android.os.Build.DISPLAY); // 开发构建名称
            result.append(android.os.Build.HOST);
            result.append(android.os.Build.ID);
            result.append(android.os.Build.MANUFACTURER); //硬件制造商
            result.append(android.os.Build.MODEL); //型号
            result.append(android.os.Build.PRODUCT);
            result.append(android.os.Build.TAGS); //生成的标签
            result.append(android.os.Build.TYPE); // 版本类型
            result.append(android.os.Build.USER);
            result.append(getAppPackageName());
            // Differs between phones of the same model and build
            result.append(Settings.Secure.getString(getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID));

            // The ABI list is appended in array order, so a different order would give a different
            // id.
            for (String s : Build.SUPPORTED_ABIS) {
                result.append(s);
            }

            // The id is derived from build properties, the Android id, the ABI list and the package
            // name, so it is the same each time it is computed on the same device.
            sDeviceId = Md5Util.getMd5value16(result.toString()).toUpperCase();
        }
        // 生成失败时，读取或生成一个保存在本地的标识
        if (TextUtils.isEmpty(sDeviceId)) {
            // Reached only when hashing produced an empty string; a previously stored id is reused
            // before a new one is made.
            sDeviceId = Preferences.getString("device_id", null);
            if (TextUtils.isEmpty(sDeviceId)) {
                // Fallback id: 16-character hash of the current millis plus 8 random characters,
                // persisted so later launches return the same value.
                sDeviceId = Md5Util.getMd5value16(String.valueOf(System.currentTimeMillis())) + ObjUtil.getRandomText(8);
                Preferences.put("device_id", sDeviceId);
            }
        }
        return sDeviceId;
    }

    public static String getFileProvider() {
        return sFileProvider;
    }

    /**
     * The wrapper is built on first use and reused, so every caller gets the same BaseResources
     * instance.
     */
    @Override
    public BaseResources getResources() {
        if (mResources == null) {
            mResources = new BaseResources(super.getResources());
        }
        return mResources;
    }

    @Override
    public void onTerminate() {
        // Releases the router and the countdown handler; any countdown that is still running is
        // destroyed along with the handler.
        super.onTerminate();
        ARouter instance = ARouter.getInstance();
        if (instance != null) {
            instance.destroy();
        }
        if (mCallWaitNotification != null) {
            mCallWaitNotification.destroy();
        }
    }
}
