/*
 * Runs a one-to-one video call screen for both the caller and the callee, from ringing through the
 * connected call to teardown. onCreate decides the role from whether a call session arrived in the
 * intent: a callee rings and waits for the answer button, while a caller starts the call at once
 * and plays a ringback tone. When the remote user joins, enterRoom swaps the waiting layout for
 * the in-call layout, stops the ringing and starts a timer whose per-minute ticks bill the user.
 * Hang-ups and disconnects are reported to the server with a status code before the screen closes.
 */
package com.chat.store.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import cn.rongcloud.beauty.RCRTCBeautyEngine;
import cn.rongcloud.beauty.RCRTCBeautyOption;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;

import com.bumptech.glide.Glide;
import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.BaseSuperActivity;
import com.chat.store.base.Http;
import com.chat.store.base.RCSingleCallBaseActivity;
import com.chat.store.data.CallInfo;
import com.chat.store.data.GiftMessage;
import com.chat.store.data.HttpCall;
import com.chat.store.data.RoomCharge;
import com.chat.store.data.UserOther;
import com.chat.store.databinding.ActivityVideoCallAnswerBinding;
import com.chat.store.databinding.ActivityVideoCallBinding;
import com.chat.store.databinding.ActivityVideoCallWaitBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.db.UserOtherDatabase;
import com.chat.store.db.VipDatabase;
import com.chat.store.event.RCReceiveC2CMessageEvent;
import com.chat.store.handler.CountDownTimerHandler2;
import com.chat.store.handler.TimerHandler;
import com.chat.store.preferences.Preferences;
import com.chat.store.receiver.HeadsetPlugReceiver;
import com.chat.store.ui.dialog.ChargeRuleDialog;
import com.chat.store.ui.dialog.FaceBeautifierDialog;
import com.chat.store.ui.dialog.GiftListDialog;
import com.chat.store.ui.dialog.RecommendAnchorDialog;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.DrawableUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.HttpUtil;
import com.chat.store.utils.NotificationUtil;
import com.chat.store.utils.ObjUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.SvgaPlayerHelper;
import com.chat.store.utils.ToastUtil;
import com.chat.store.widget.CheckImageButton;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCallActivity extends RCSingleCallBaseActivity {

    /**
     * The vibrator and media player are non-null only while ringing; enterRoom and onFinish each
     * stop, release and null them, so whichever runs first does the cleanup.
     */
    private Vibrator mVibrator;
    private MediaPlayer mMediaPlayer;
    private TimerHandler mTimerHandler;
    private SvgaPlayerHelper mSvgaPlayerHelper;
    private HeadsetPlugReceiver mHeadsetPlugReceiver;

    /**
     * Shared between accepting the call and sending a gift; enterRoom dismisses it once media is
     * flowing.
     */
    private Dialog mProgressDialog;

    /**
     * 通话界面布局
     */
    private ActivityVideoCallBinding mVideoCallBinding;
    /**
     * The waiting layout is inflated in onCreate, but the answer layout exists only after
     * enterRoom, so code touching mVideoCallAnswerBinding must run after the room is entered.
     */
    private ActivityVideoCallWaitBinding mVideoCallWaitBinding;
    private ActivityVideoCallAnswerBinding mVideoCallAnswerBinding;

    /**
     * 对方用户信息
     */
    private UserOther mUserOther;
    /**
     * 是否获得过拨打权限
     */
    private boolean mHasPermission;
    /**
     * 是否为被叫
     */
    private boolean mIsBeingCall;
    /**
     * 是否进入房间
     */
    private boolean mEnterRoom;
    /**
     * 是否挂断通话
     */
    private boolean mIsHangup;

    /**
     * 融云视频通话会话
     */
    private RongCallSession mRongCallSession;

    /**
     * C2C音视频通话会话Id
     */
    private String mRongCallId;

    /**
     * Captured from the connect and remote-join callbacks, then attached to the video container in
     * enterRoom.
     */
    private SurfaceView mLocalVideo;
    private SurfaceView mRemoteVideo;

    /**
     * For a callee this is the caller's id parsed from the session; for a caller it comes from the
     * intent extra, defaulting to 0.
     */
    private int mUserOtherId;
    private int mShowId;

    /**
     * Set from the "im_call" extra for outgoing calls; it hides the waiting screen and changes the
     * disconnect toasts.
     */
    private boolean mImSimulationCall;

    /**
     * 计费提醒定时器
     */
    private CountDownTimerHandler2 mChargeTipHandler;
    /**
     * Built in enterRoom, so it stays null until the room has been entered.
     */
    private ChargeRuleDialog mChargeRuleDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.bottom_in, R.anim.keep_250);
        //注册EventBus订阅者
        EventBus.getDefault().register(this);
        //设置保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setStatusBarContent(false);
        mVideoCallBinding = ActivityVideoCallBinding.inflate(getLayoutInflater());
        setContentView(mVideoCallBinding.getRoot());
        mVideoCallWaitBinding = ActivityVideoCallWaitBinding.inflate(getLayoutInflater(), mVideoCallBinding.getRoot(), true);

        // Tells whether camera and microphone permission was already granted before this screen
        // opened; onCallAnswerClicked uses it to decide whether to notify the call client of the
        // permission result.
        mHasPermission = getIntent().getBooleanExtra("has_permission", false);

        mRongCallSession = getIntent().getParcelableExtra("rong_call_session");
        // A session passed as bytes replaces any parcelable session, so either form of extra makes
        // this a callee screen.
        byte[] sessionBytes = getIntent().getByteArrayExtra("rong_call_session_bytes");
        if (sessionBytes != null) {
            mRongCallSession = ObjUtil.toParcelable(sessionBytes, RongCallSession.CREATOR);
        }
        mIsBeingCall = (mRongCallSession != null);
        if (mIsBeingCall) {
            //如果有融云Session,说明是被动接通
            if (MainApplication.isRelease()) {
                //开始播放铃声
                mMediaPlayer = MediaPlayer.create(this, RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE));
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setVolume(1, 1);
                mMediaPlayer.setLooping(true);
                mMediaPlayer.start();
                //开始震动
                mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // Repeat index 0 loops the whole wait/vibrate pattern from its start until
                // cancelled.
                mVibrator.vibrate(new long[]{100, 800, 500, 1500, 500, 2000}, 0);
            }
            mUserOtherId = ObjUtil.parseInt(mRongCallSession.getCallerUserId());
            mRongCallId = mRongCallSession.getCallId();

            //获取展示Id
            CallInfo callInfo = GsonUtil.fromJson(mRongCallSession.getExtra(), CallInfo.class);
            mShowId = callInfo.getShowId();
        } else {
            mImSimulationCall = getIntent().getBooleanExtra("im_call", false);
            String callJson = getIntent().getStringExtra("data_json");
            //不是被动接拨打,则开始主动拨打
            //获取展示Id
            CallInfo callInfo = GsonUtil.fromJson(callJson, CallInfo.class);
            mShowId = callInfo.getShowId();

            // A caller has nothing to answer, so only the hang-up button remains on the waiting
            // layout.
            mVideoCallWaitBinding.spaceCall.setVisibility(View.GONE);
            mVideoCallWaitBinding.ibCallAnswer.setVisibility(View.GONE);

            mUserOtherId = getIntent().getIntExtra("user_other_id", 0);
            // The returned call id is kept for the answer, hang-up and billing requests.
            mRongCallId = startC2CCall(-1, true, mUserOtherId, callJson, new SimpleStartCameraCallback());
            // A simulated IM call shows no waiting screen and no open animation, and plays no
            // ringback tone.
            if (mImSimulationCall) {
                mVideoCallWaitBinding.getRoot().setVisibility(View.INVISIBLE);
                overridePendingTransition(0, 0);
            } else {
                //开始播放回铃音
                mMediaPlayer = MediaPlayer.create(this, R.raw.phonering);
                mMediaPlayer.setLooping(true);
                mMediaPlayer.start();
            }
        }

        // Loads the peer profile with a cache lifetime of 120_000 ms (two minutes); the result
        // fills both layouts via onGetUserOtherRequest.
        Http.with(this).getUserInfo(mUserOtherId).preloadCache().setCache(120_000L).into(this::onGetUserOtherRequest);

        mVideoCallWaitBinding.ibCallAnswer.setOnClickListener(this::onCallAnswerClicked);
        mVideoCallWaitBinding.ibCallHangup.setOnClickListener(this::onCallHangupClicked);

        // The timer callback receives elapsed seconds and drives per-minute billing once started
        // in enterRoom.
        mTimerHandler = new TimerHandler(this::onTimerCallback);

        mProgressDialog = new DialogUtil.Progress(this).create();

        mSvgaPlayerHelper = new SvgaPlayerHelper(this);

        // Plugging in a wired headset turns the speakerphone off and unplugging turns it back on.
        mHeadsetPlugReceiver = HeadsetPlugReceiver.registerListener(this, pluggedState -> {
            RongCallClient.getInstance().setEnableSpeakerphone(!pluggedState);
        });
    }

    @Override
    public void onCallConnected(RongCallSession callProfile, SurfaceView localVideo) {
        // Keeps the local preview above the remote video so it can be shown as the small overlay
        // window.
        super.onCallConnected(callProfile, localVideo);
        mLocalVideo = localVideo;
        mLocalVideo.setZOrderOnTop(true);
        mLocalVideo.setZOrderMediaOverlay(true);

        //未插耳机时使用扬声器
        setEnableSpeakerphone(!mHeadsetPlugReceiver.isWiredHeadsetOn());
    }

    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
        super.onRemoteUserJoined(userId, mediaType, userType, remoteVideo);
        // Mirrors the remote view and places it below the local overlay before entering the room.
        if (remoteVideo != null) {
            ((RCRTCVideoView) remoteVideo).setMirror(true);
        }
        mRemoteVideo = remoteVideo;
        if (mRemoteVideo != null) {
            mRemoteVideo.setZOrderOnTop(false);
        }
        // Entering the room is triggered by the remote user joining, not by answering, so both
        // roles reach the in-call layout the same way.
        enterRoom();
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        super.onCallDisconnected(callSession, reason);
        // The status starts as 0 for a callee and 3 for a caller, becomes 1 once the room was
        // entered, and the reasons below override it: a caller whose peer never answers reports 2,
        // a remote reject reports 0, and a remote hangup reports 1.
        int callStatus = (mIsBeingCall ? 0 : 3);
        if (mEnterRoom) {
            callStatus = 1;
        }
        boolean receiveNoInRejRec = false;
        if (reason.equals(RongCallCommon.CallDisconnectedReason.REMOTE_NO_RESPONSE)) {
            ToastUtil.out((mImSimulationCall ? R.string.call_end : R.string.call_remote_no_response));
            receiveNoInRejRec = true;
            callStatus = 2;
        }
        if (reason.equals(RongCallCommon.CallDisconnectedReason.REMOTE_REJECT)) {
            ToastUtil.out((mImSimulationCall ? R.string.call_end : R.string.call_remote_reject));
            receiveNoInRejRec = true;
            callStatus = 0;
        }
        if (reason.equals(RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP)) {
            ToastUtil.out(R.string.call_end);
            callStatus = 1;
        }

        // After a no-response or reject, non-anchor users get a recommendation dialog on the
        // activity just below this one in the launcher list, which exists only when the list holds
        // more than one entry.
        if (receiveNoInRejRec) {
            //不是主播时在上一个界面弹出推荐主播弹窗
            int size = MainApplication.getLauncherActivityList().size();
            if (size > 1) {
                if (!UserDatabase.isAnchor()) {
                    BaseSuperActivity baseSuperActivity = (BaseSuperActivity) MainApplication.getLauncherActivityList().get(size - 2);
                    new RecommendAnchorDialog().show(baseSuperActivity);
                }
            }
        }
        // mIsHangup is set only after a local hang-up was already reported to the server, so the
        // report is skipped and the screen simply closes.
        if (mIsHangup) {
            finish();
        } else {
            //取消通话后挂断操作 上报服务器
            HttpUtil.callHangUp(this, mUserOtherId, mShowId, callStatus, mRongCallId, getSessionId())
                    .showProgressDialog()
                    .into((call, data) -> {
                        finish();
                    });
        }
    }

    /**
     * 对方用户信息请求回调
     *
     * @param call HttpCall
     * @param json 内容
     */
    public void onGetUserOtherRequest(HttpCall call, String json) {
        // Failed requests or unparseable JSON leave the layouts with their defaults.
        if (!call.isSuccessful()) {
            return;
        }

        mUserOther = GsonUtil.fromJson(json, UserOther.class);
        if (mUserOther == null) {
            return;
        }
        //插入到对方用户表
        UserOtherDatabase.insert(mUserOther);
        //背景图片
        Glide.with(this).load(mUserOther.getAvatar()).into(mVideoCallBinding.ivBg);
        //头像
        Glide.with(this).load(mUserOther.getAvatar()).into(mVideoCallWaitBinding.ivCallHead);
        mVideoCallWaitBinding.tvNickname.setText(mUserOther.getNickname());
        // Age and city are shown only for authenticated users; otherwise their row is hidden.
        if (mUserOther.isAuth()) {
            mVideoCallWaitBinding.tvAge.setText(StringUtil.getAge(mUserOther.getBirthday()));
            mVideoCallWaitBinding.tvCity.setText(mUserOther.getCity());
        }else{
            mVideoCallWaitBinding.llAuthInfo.setVisibility(View.GONE);
        }

        if (mIsBeingCall) {
            mVideoCallWaitBinding.tvDesc.setText(getString(R.string.call_being));
        }else{
            mVideoCallWaitBinding.tvDesc.setText(R.string.call_wait);
        }
    }

    /**
     * 点击了接听通话
     *
     * @param view 按钮View
     */
    private void onCallAnswerClicked(View view) {
        // The checks run in order: a non-anchor without VIP is sent to the VIP dialog, then a user
        // whose coins are below an authenticated peer's video price is sent to recharge, and only
        // then is the button disabled and permission requested.
        if (UserDatabase.notAnchor() && VipDatabase.notVip()) {
            showOpenVipDialog();
            return;
        }

        if (mUserOther != null && mUserOther.isAuth() && UserDatabase.getCoin() < mUserOther.getVideoPrice()) {
            new ChargeRuleDialog()
                    .setTitle(R.string.call_answer_no_money)
                    .setAvatar(mUserOther.getAvatar())
                    .startWalletActivityPay()
                    .show(this);
            return;
        }

        view.setEnabled(false);

        requestPermission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .setResultListener((allGranted, grantedList) -> {
                    // The call client is told the permission result only when permission had not
                    // been granted before this screen opened.
                    if (!mHasPermission) {
                        if (allGranted) {
                            RongCallClient.getInstance().onPermissionGranted();
                        } else {
                            RongCallClient.getInstance().onPermissionDenied();
                        }
                    }
                    mHasPermission = allGranted;

                    if (mHasPermission) {
                        // The server must approve the answer before the call session is accepted;
                        // a callee then shows progress until enterRoom dismisses it.
                        HttpUtil.callAnswer(this, mUserOtherId, mShowId, mRongCallId, getSessionId())
                                .showProgressDialog()
                                .into((httpCall, data) -> {
                                    if (httpCall.isSuccessful()) {
                                        //接听通话时，必须接听请求成功才能接听RongCallSession
                                        if (mIsBeingCall) {
                                            mProgressDialog.show();
                                            acceptC2CCall(mRongCallSession.getCallId(), -1, true, new SimpleStartCameraCallback());
                                        }
                                    } else {
                                        // Error codes 1006 and 1005 close the screen after the
                                        // toast; any other failure re-enables the answer button
                                        // for another try.
                                        if (httpCall.getCode() == 1006 || httpCall.getCode() == 1005) {
                                            ToastUtil.makeHttp(httpCall);
                                            finish();
                                            return;
                                        }
                                        ToastUtil.makeHttp(httpCall);
                                        view.setEnabled(true);
                                    }
                                });
                    } else {
                        // Denied permissions end the call instead of answering without camera or
                        // microphone.
                        hangUpC2CCall(mRongCallId);
                    }
                });
    }

    /**
     * 点击了结束通话
     *
     * @param view 按钮View
     */
    private void onCallHangupClicked(View view) {
        // Disabling the button blocks repeat taps while the request is in flight; it is re-enabled
        // only on failure.
        view.setEnabled(false);
        // Same status choice as onCallDisconnected without a reason: 0 for a callee and 3 for a
        // caller before entering the room, 1 after.
        int callStatus = (mIsBeingCall ? 0 : 3);
        if (mEnterRoom) {
            callStatus = 1;
        }
        HttpUtil.callHangUp(this, mUserOtherId, mShowId, callStatus, mRongCallId, getSessionId())
                .showProgressDialog()
                .into((call, data) -> {
                    if (call.isSuccessful()) {
                        // Set before hanging up so the resulting onCallDisconnected finishes
                        // directly instead of reporting the hang-up a second time.
                        mIsHangup = true;
                        if (mIsBeingCall) {
                            hangUpC2CCall(mRongCallSession.getCallId());
                        } else {
                            hangUpC2CCall();
                        }
                    } else {
                        view.setEnabled(true);
                        ToastUtil.err(call.getMsg());
                    }
                });
    }

    /**
     * 点击发送礼物
     *
     * @param dialog   Dialog
     * @param sendData SendData
     */
    private void onSendGiftClicked(GiftListDialog dialog, GiftListDialog.SendGiftData sendData) {
        mProgressDialog.show();
        // On success the local balance drops by the per-gift coin times the count, e.g. 10 coins ×
        // 3 gifts = 30, and the gift dialog re-reads the balance; code 1006 opens the recharge
        // dialog.
        Http.with(this).sendGift(mUserOtherId, sendData.getGift().getId(), sendData.getNum()).into((call, data) -> {
            mProgressDialog.dismiss();
            if (call.isSuccessful()) {
                UserDatabase.consumeCoin(sendData.getCoin() * sendData.getNum());
                dialog.updateBalanceCoin();
            } else if (call.getCode() == 1006) {
                mChargeRuleDialog.show(this);
            } else {
                ToastUtil.makeHttp(call);
            }
        });
    }

    /**
     * 进入房间
     */
    private void enterRoom() {
        // Guards against a second remote-join callback inflating the in-call layout again or
        // restarting the timer.
        if (mEnterRoom)
            return;
        MainApplication.getApplication().destroyCallWaitNotification();
        mEnterRoom = true;
        mProgressDialog.dismiss();

        //应用磨皮美颜参数
        RCRTCBeautyOption beautyOption = RCRTCBeautyEngine.getInstance().getCurrentBeautyOption();
        //美白
        beautyOption.setWhitenessLevel(Preferences.getInt("sb_whiteness", 0));
        //美颜
        beautyOption.setSmoothLevel(Preferences.getInt("sb_smooth", 0));
        //亮度
        beautyOption.setBrightLevel(Preferences.getInt("sb_bright", 0));
        //红润
        beautyOption.setRuddyLevel(Preferences.getInt("sb_ruddy", 0));
        RCRTCBeautyEngine.getInstance().setBeautyOption(true, beautyOption);

        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }

        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // The answer layout is inflated into the same root as the wait layout, which is hidden
        // rather than removed.
        mVideoCallWaitBinding.getRoot().setVisibility(View.GONE);
        mVideoCallAnswerBinding = ActivityVideoCallAnswerBinding.inflate(getLayoutInflater(), mVideoCallBinding.getRoot(), true);
        mVideoCallAnswerBinding.btnChargeing.setBackgroundDrawable(DrawableUtil.getAppButtonShape(dp2px(12)));
        mVideoCallAnswerBinding.btnChargeing.setOnClickListener(v -> mChargeRuleDialog.show(this));

        GradientDrawable defDrawable = DrawableUtil.getCircleDrawable(dp2px(40));
        Glide.with(this)
                .load(mUserOther != null ? mUserOther.getAvatar() : null)
                .override(dp2px(40))
                .placeholder(defDrawable)
                .error(defDrawable)
                .circleCrop()
                .into(mVideoCallAnswerBinding.ivAvatar);
        //昵称
        if (mUserOther != null) {
            mVideoCallAnswerBinding.tvNickname.setText(mUserOther.getNickname());
        }
        mVideoCallAnswerBinding.tvNickname.setSelected(true);

        //礼物弹窗
        GiftListDialog giftListDialog = new GiftListDialog();
        mVideoCallAnswerBinding.btnGift.setOnClickListener(v -> giftListDialog.setOnSendGiftClickListener(this::onSendGiftClicked).show(this));

        // A successful recharge refreshes the gift dialog's balance and hides the low-balance hint
        // bar.
        mChargeRuleDialog = new ChargeRuleDialog()
                .setTitle(R.string.no_money)
                .setOnChargeSuccessfulListener(dialog -> {
                    giftListDialog.updateBalanceCoin();
                    //更新余额后取消掉提示
                    mVideoCallAnswerBinding.chargeLayout.setVisibility(View.GONE);
                });

        //视频通话挂断提示
        mVideoCallAnswerBinding.ibCallClose.setOnClickListener(v -> new DialogUtil.Alert(this).setMessage(R.string.call_hangup_tip).setDismissMode(DialogUtil.DismissMode.BACK_AND_OUTSIDE).setPositiveButton(R.string.confirm, (dialog, view) -> onCallHangupClicked(view)).show());
        //视频通话切换摄像头
        mVideoCallAnswerBinding.ibCallSwitch.setOnCheckedChangeListener(this::onSwitchCamera);
        //视频通话开关摄像头
        mVideoCallAnswerBinding.ibCameraState.setOnCheckedChangeListener(this::onCameraStateCamera);
        //视频通话开关麦克风
        mVideoCallAnswerBinding.ibMicState.setOnCheckedChangeListener(this::onMicStateCamera);

        // Local video goes into the small group and remote video into the large group.
        if (mLocalVideo != null) {
            //设置为本地视频小窗口
            mVideoCallAnswerBinding.videoContainer.addViewInGroup2(mLocalVideo);
        }
        if (mRemoteVideo != null) {
            //设置为对方视频大窗口
            mVideoCallAnswerBinding.videoContainer.addViewInGroup1(mRemoteVideo);
        }

        mTimerHandler.start();

        // Formats the remaining countdown milliseconds as minutes and seconds for the charge hint
        // bar.
        SimpleDateFormat timerFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());

        // Created here, so billing tips that arrive before enterRoom would find it null; onFinish
        // only destroys it when it exists.
        mChargeTipHandler = new CountDownTimerHandler2(onTickMillisecond -> {
            mVideoCallAnswerBinding.tvTimer.setText(timerFormat.format(onTickMillisecond));
        });

        FaceBeautifierDialog faceBeautifierDialog = new FaceBeautifierDialog();
        mVideoCallAnswerBinding.ibBeauty.setOnClickListener(v -> faceBeautifierDialog.show(this));
    }

    /**
     * 视频通话切换摄像头
     *
     * @param buttonView 按钮View
     * @param isChecked  选中状态
     */
    private void onSwitchCamera(CheckImageButton buttonView, boolean isChecked) {
        switchCamera();
    }

    /**
     * 视频通话关闭/打开摄像头
     *
     * @param buttonView 按钮View
     * @param isChecked  是否打开摄像头
     */
    private void onCameraStateCamera(CheckImageButton buttonView, boolean isChecked) {
        // Turning the local camera off also hides the small local video window.
        setEnableLocalVideo(isChecked);
        mVideoCallAnswerBinding.videoContainer.setGroup2Visibility(isChecked);
    }

    /**
     * 对方关闭了摄像头
     *
     * @param userId 用户Id
     * @param disabled  是否关闭了摄像头
     */
    @Override
    public void onRemoteCameraDisabled(String userId, boolean disabled) {
        // The large window is hidden while the remote camera is off and shown again when it turns
        // back on.
        super.onRemoteCameraDisabled(userId, disabled);
        mVideoCallAnswerBinding.videoContainer.setGroup1Visibility(!disabled);
    }

    /**
     * 视频通话开关麦克风
     *
     * @param buttonView 按钮View
     * @param isChecked  是否打开麦克风
     */
    private void onMicStateCamera(CheckImageButton buttonView, boolean isChecked) {
        setEnableLocalAudio(isChecked);
    }

    /**
     * 通话计时回调
     *
     * @param elapsedTimer 已计时秒数
     * @param resetTimes   重置次数
     */
    private void onTimerCallback(int elapsedTimer, int resetTimes) {
        // Only whole minutes pass, e.g. 59 returns early and 120 bills; anchors are never billed
        // here.
        if (elapsedTimer % 60 != 0) { //计费逻辑，每分钟请求一次
            return;
        }

        if (UserDatabase.isAnchor()) {
            return;
        }

        Http.with(this).roomCharge(mUserOtherId, mShowId, mRongCallId, getSessionId()).into((call, data) -> {
            if (call.isSuccessful()) {
                RoomCharge roomCharge = GsonUtil.fromJson(data, RoomCharge.class);
                //计费成功，更新余额
                UserDatabase.updateCoin(roomCharge.getCoin());
                //计费提醒
                if (roomCharge.isTips() && StringUtil.notEmpty(roomCharge.getTips())) {
                    if (roomCharge.getIsTips() == 2) {
                        mChargeTipHandler.startNewCountDown(60_000, 1_000);
                        mVideoCallAnswerBinding.tvChargeHint.setText(roomCharge.getTips());
                        mVideoCallAnswerBinding.chargeLayout.setVisibility(View.VISIBLE);
                    }
                    mChargeRuleDialog.setTitle(roomCharge.getTips()).setAvatar(ObjUtil.requireNonNull(() -> mUserOther.getAvatar(), null)).show(this);
                }
            } else {
                //计费失败时挂断通话
                ToastUtil.err(call.getMsg());
                // A billing failure triggers the waiting layout's hang-up button, which runs
                // onCallHangupClicked and reports the end of the call.
                mVideoCallWaitBinding.ibCallHangup.performClick();
            }
        });
    }

    /**
     * 消息接收器
     *
     * @param event 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRCReceiveC2CMessageEvent(RCReceiveC2CMessageEvent event) {
        Message message = event.getMessage();
        MessageContent content = message.getContent();
        if (content instanceof GiftMessage) {
            GiftMessage giftMessage = (GiftMessage) content;
            // Gift animations play only for gifts sent by the peer or by the current user, so
            // gifts from other conversations are ignored.
            if (ObjUtil.equals(message.getSenderUserId(), String.valueOf(mUserOtherId)) || ObjUtil.equals(message.getSenderUserId(), UserDatabase.getImUserId())) {
                mSvgaPlayerHelper.play(giftMessage.getSwf());
            }
        }
    }

    @Override
    protected void onFinish() {
        // Releases everything created in onCreate and enterRoom; the charge-tip handler and
        // ringing resources are checked for null because they may never have been created.
        super.onFinish();
        //解绑注册EventBus订阅者
        EventBus.getDefault().unregister(this);

        mTimerHandler.cancel();
        //关闭震动
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
        //关闭播放
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        //关闭计费提醒定时器
        if (mChargeTipHandler != null) {
            mChargeTipHandler.destroy();
        }
        //注销耳机插拔广播
        mHeadsetPlugReceiver.unregisterReceiver();

        // Clears the notification keyed by the peer's user id.
        NotificationUtil.cancel(mUserOtherId);
    }

    @Override
    public void finish() {
        super.finish();
        MainApplication.getApplication().destroyCallWaitNotification();
        overridePendingTransition(0, R.anim.bottom_out);
    }

    /**
     * 禁止滑屏返回
     *
     * @return 不能滑屏返回
     */
    @Override
    public boolean canSwipeBack() {
        // Swipe-back is disabled so the call can only end through the hang-up paths that report to
        // the server.
        return false;
    }

    @Override
    public void onBackPressed() {
        //视频通话不能点击返回键
    }
}
