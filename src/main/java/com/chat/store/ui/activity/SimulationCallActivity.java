/*
 * Shows a simulated incoming video call for the user in the "user_id" extra. In release builds it
 * plays the default ringtone in a loop and vibrates; in all builds it loads the caller's profile
 * and starts a 60-second countdown that closes the screen. Answering runs checks on self-calls,
 * VIP status and coins, stops the countdown and asks for confirmation. Confirming requests camera
 * and audio permissions, launches a call and opens the call screen. Every exit goes through
 * finish(), which clears the call-wait notification, and onFinish releases the player, vibrator
 * and timer; back presses are ignored.
 */
package com.chat.store.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.FullScreenActivity;
import com.chat.store.base.Http;
import com.chat.store.data.HttpCall;
import com.chat.store.data.UserOther;
import com.chat.store.databinding.ActivityVideoCallBinding;
import com.chat.store.databinding.ActivityVideoCallWaitBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.db.UserOtherDatabase;
import com.chat.store.db.VipDatabase;
import com.chat.store.handler.CountDownTimerHandler;
import com.chat.store.ui.dialog.ChargeRuleDialog;
import com.chat.store.ui.dialog.RecommendAnchorDialog;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DialogUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.HttpUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;

public class SimulationCallActivity extends FullScreenActivity {

    /**
     * Both bindings point at included layouts inside activity_simulation_call and are bound after
     * setContentView.
     */
    private ActivityVideoCallBinding mVideoCallBinding;
    private ActivityVideoCallWaitBinding mVideoCallWaitBinding;

    /**
     * 0 when the extra is missing.
     */
    private int mUserId;
    /**
     * Null until a successful response is parsed; showAlertDialog and the launch callback check
     * for null.
     */
    private UserOther mUserOther;
    // 计时器
    private CountDownTimerHandler mCountDownTimerHandler;
    /**
     * The player and vibrator are only set in release builds, so onFinish null-checks both.
     */
    private MediaPlayer mMediaPlayer;
    private Vibrator mVibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.bottom_in, R.anim.keep_250);
        // 保持亮屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 保持黑色状态栏
        setStatusBarContent(false);
        // 播放铃声并震动
        if (MainApplication.isRelease()) {
            Uri musicUri = RingtoneManager
                    .getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
            mMediaPlayer = MediaPlayer.create(this, musicUri);
            // No player when there is no playable ringtone
            if (mMediaPlayer != null) {
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setVolume(1f, 1f);
                mMediaPlayer.setLooping(true);   // loop
                mMediaPlayer.start();
            }

            // 震动
            mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // The first value is a 100 ms delay, then on and off times alternate; repeat index 0
            // loops the whole pattern until cancel() in onFinish.
            mVibrator.vibrate(new long[]{100, 800, 500, 1500, 500, 2000}, 0);
        }
        setContentView(R.layout.activity_simulation_call);
        mVideoCallBinding = ActivityVideoCallBinding.bind(findViewById(R.id.layout_video_call));
        mVideoCallWaitBinding = ActivityVideoCallWaitBinding.bind(findViewById(R.id.layout_video_call_wait));
        mUserId = getIntent().getIntExtra("user_id", 0);
        Http.with(this)
                .getUserInfo(mUserId)
                .preloadCache()
                .into(this::onGetUserOtherRequest);
        mVideoCallWaitBinding.ibCallAnswer.setOnClickListener((v) -> showAlertDialog());
        mVideoCallWaitBinding.ibCallHangup.setOnClickListener((v) -> finish());
        // 一分钟倒计时
        mCountDownTimerHandler = new CountDownTimerHandler(this::finish);
        // 60 * 1000 = 60000 ms; when it runs out, finish() closes the screen as if the call was
        // missed.
        mCountDownTimerHandler.startNewCountDown(60 * 1000);
    }

    public void onGetUserOtherRequest(HttpCall call, String json) {
        // A failed or unparsable response leaves mUserOther null and the placeholder views
        // unchanged.
        if (!call.isSuccessful()) return;
        mUserOther = GsonUtil.fromJson(json, UserOther.class);
        if (mUserOther == null) return;
        UserOtherDatabase.insert(mUserOther);
        Glide.with(this).load(mUserOther.getAvatar()).into(mVideoCallBinding.ivBg);
        Glide.with(this).load(mUserOther.getAvatar()).into(mVideoCallWaitBinding.ivCallHead);
        mVideoCallWaitBinding.tvNickname.setText(mUserOther.getNickname());
        // Age and city are shown only for authenticated users; otherwise the whole info row is
        // hidden.
        if (mUserOther.isAuth()) {
            mVideoCallWaitBinding.tvAge.setText(StringUtil.getAge(mUserOther.getBirthday()));
            mVideoCallWaitBinding.tvCity.setText(mUserOther.getCity());
        } else {
            mVideoCallWaitBinding.llAuthInfo.setVisibility(View.GONE);
        }
        mVideoCallWaitBinding.tvDesc.setText(getString(R.string.call_being));
    }

    private void showAlertDialog() {
        // Checks run in order: self-call, then non-anchor users without VIP, then coins against
        // the video price. For example, 50 coins against a price of 60 opens the charge dialog.
        // Each early return leaves the countdown running.
        if (mUserId == UserDatabase.getUserId()) {
            ToastUtil.err(R.string.hint_not_call_me);
            return;
        } else if (UserDatabase.notAnchor() && VipDatabase.notVip()) {
            showOpenVipDialog();
            return;
        } else if (mUserOther != null && mUserOther.isAuth()
                && (UserDatabase.getCoin() < mUserOther.getVideoPrice())) {
            new ChargeRuleDialog()
                    .setTitle(R.string.call_answer_no_money)
                    .setAvatar(mUserOther.getAvatar())
                    .startWalletActivityPay()
                    .show(this);
            return;
        }
        // Stopped so the timeout cannot close the screen while the dialog is open; Cancel closes
        // it instead.
        mCountDownTimerHandler.stop();
        new DialogUtil.Alert(this)
                .setMessage(R.string.hint_restart_call)
                .setPositiveButton(R.string.ok, (__, v) -> onLaunchCall(v))
                .setNegativeButton(R.string.cancel, (__, v) -> finish())
                .show();
    }

    private void onLaunchCall(final View view) {
        // Disabled to block repeat taps while permission and the request are pending; it is
        // enabled again in the response callback.
        view.setEnabled(false);
        mCountDownTimerHandler.stop();
        requestPermission(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .setResultListener(() -> {
                    HttpUtil.callLaunch(this, mUserId, 1)
                            .showProgressDialog()
                            .into((call, callId) -> {
                                // On success the returned callId opens the real call screen and
                                // this one closes.
                                if (call.isSuccessful()) {
                                    ARouterUtil.startCallSomeone(callId, mUserId);
                                    finish();
                                } else {
                                    // Code 2003 offers other anchors; any other unhandled code
                                    // shows the server message.
                                    if (call.getCode() == 2003) {
                                        new RecommendAnchorDialog().show(this);
                                    } else if (call.getCode() == 1009) {
                                        // 金额不足提示充值
                                        showChargeRuleDialog(getString(R.string.no_money),
                                                mUserOther != null ? mUserOther.getAvatar() : null);
                                    } else {
                                        ToastUtil.err(call.getMsg());
                                    }
                                }
                                view.setEnabled(true);
                                // The timer is destroyed after any response, so after a failure
                                // this screen no longer closes by itself.
                                mCountDownTimerHandler.destroy();
                            });
                });
    }

    /**
     * super is not called, and that is what keeps back presses from closing the call screen.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Back press is ignored while the call screen is shown
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every exit path: hang up, timeout, Cancel, a successful launch and
        // DeveloperOptions-free finishes alike.
        MainApplication.getApplication().destroyCallWaitNotification();
        // The exit animation is set right after super.finish() so it applies to this close.
        overridePendingTransition(0, R.anim.bottom_out);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
        if (mMediaPlayer != null) {
            // stop() only while playing; release() runs in either case, and nulling prevents a
            // second release.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mCountDownTimerHandler != null) {
            mCountDownTimerHandler.destroy();
        }
    }

}
