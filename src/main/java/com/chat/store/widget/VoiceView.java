/*
 * Works as a press-and-hold voice recording button. Pressing starts a MediaRecorder writing an AAC
 * .m4a file into the cache and shows a full-screen overlay. Sliding the finger above a threshold
 * line marks the take as cancelled, and lifting the finger stops recording. A countdown handler
 * refreshes the level animation from the recorder's amplitude and ends recording itself once its
 * 60 000 ms run is over. Takes of at least one whole second go to the voiced listener with their
 * length, while cancelled or shorter takes are deleted.
 */
package com.chat.store.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.chat.store.R;
import com.chat.store.base.BaseSuperActivity;
import com.chat.store.db.UserDatabase;
import com.chat.store.handler.CountDownTimerHandler2;
import com.chat.store.interfaces.Action1;
import com.chat.store.interfaces.Action2;
import com.chat.store.interfaces.Function0;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;
import com.github.widget.SuperTextView;

import java.io.File;

public class VoiceView extends SuperTextView {

    public static final int ERROR_NO_PERMISSION = 1;

    private static final int MAX_DURATION = 60 * 1000;

    private CharSequence mPressedText;
    private CharSequence mNormalText;

    /**
     * This is true from a successful start until the first endVoice that handles it. endVoice uses
     * it to ignore a second call, such as a finger lift after the timer already stopped recording.
     */
    private boolean mIsVoicing;
    /**
     * Says whether lifting the finger sends the take. It is cleared by sliding above
     * mCancelSenderRawY or by ACTION_CANCEL.
     */
    private boolean mCanSender;
    private long mStartTime;
    /**
     * This is a raw screen Y in pixels. Touches below it keep the take sendable, and touches above
     * it cancel the take.
     */
    private int mCancelSenderRawY;
    private File mOutFile;

    private MediaRecorder mMediaRecorder;
    private Action2<File, Integer> onVoicedListener;
    private Action1<Integer> mOnErrorListener;
    /**
     * This listener is consulted on every touch, and returning true makes the view ignore that
     * touch entirely.
     */
    private Function0<Boolean> mOnClickListener;

    private TextView mTvCancelSendDesc;
    private ImageView mIvRecordAnim;

    private View mVoiceView;

    private int mCurrentRecordAnimRes;

    private CountDownTimerHandler2 mCountDownTimerHandler;

    public VoiceView(@NonNull Context context) {
        this(context, null);
    }

    public VoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public VoiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获取TypedArray
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VoiceView);

        int textId = typedArray.getResourceId(0, 0);
        if (textId != 0) {
            mNormalText = StringUtil.getString(textId);
        } else {
            mNormalText = typedArray.getString(0);
        }
        int pressedTextId = typedArray.getResourceId(1, 0);
        if (pressedTextId != 0) {
            mPressedText = StringUtil.getString(pressedTextId);
        } else {
            mPressedText = typedArray.getString(1);
        }
        //回收typedArray
        typedArray.recycle();

        setText(mNormalText);

        setOnTouchListener(this::onTouch);
    }

    public void setPressedText(CharSequence pressedText) {
        mPressedText = pressedText;
        if (mIsVoicing) {
            setText(mPressedText);
        }
    }

    public void setPressedText(@StringRes int pressedTextId) {
        setPressedText(StringUtil.getString(pressedTextId));
    }

    public void setNormalText(CharSequence normalText) {
        mNormalText = normalText;
        if (!mIsVoicing) {
            setText(normalText);
        }
    }

    public void setNormalText(@StringRes int normalTextId) {
        setNormalText(StringUtil.getString(normalTextId));
    }

    public String getNeedPermission() {
        return Manifest.permission.RECORD_AUDIO;
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onTouch(View v, MotionEvent event) {
        // An exception thrown by the click listener is swallowed and counts as false, so the touch
        // is still handled for recording.
        boolean clickResult = false;
        try {
            if (mOnClickListener != null) {
                clickResult = mOnClickListener.apply();
            }
        } catch (Exception ignored) {

        }
        if (clickResult) {
            return false;
        }
        // 检查是否授权
        boolean permitted = ContextCompat.checkSelfPermission(getContext(), getNeedPermission()) == PackageManager.PERMISSION_GRANTED;
        if (!permitted) {
            if (mOnErrorListener != null) {
                mOnErrorListener.onAction(ERROR_NO_PERMISSION);
            }
            return false;
        }
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            // 开始录制
            if (getContext() instanceof BaseSuperActivity) {
                startVoice((BaseSuperActivity) getContext());
            }
            setText(mPressedText);
            mCanSender = true;
            return true;
        } else if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
            if (MotionEvent.ACTION_CANCEL == event.getAction()) {
                mCanSender = false;
            }
            if (getContext() instanceof BaseSuperActivity) {
                endVoice((BaseSuperActivity) getContext());
            }
            setText(mNormalText);
            return true;
        } else if (MotionEvent.ACTION_MOVE == event.getAction()) {
            // Raw Y grows downward, so a finger still below the threshold keeps the take sendable.
            // The hint text changes only when that state flips.
            boolean canSend = event.getRawY() > mCancelSenderRawY;
            if (canSend != mCanSender) {
                mCanSender = canSend;
                mTvCancelSendDesc.setText(canSend ? R.string.hint_cancel_voice : R.string.cancel_voice);
            }
            return true;
        }
        return performClick();
    }

    private void startVoice(BaseSuperActivity baseSuperActivity) {
        if (baseSuperActivity.isFinishing() || baseSuperActivity.isDestroyed()) {
            return;
        }
        // The handler is created once and reused by later recordings. Its callback reads
        // mMediaRecorder and mIsVoicing at each tick.
        if (mCountDownTimerHandler == null) {
            mCountDownTimerHandler = new CountDownTimerHandler2(millisUntilFinished -> {
                if (mMediaRecorder != null && mIsVoicing) {
                    // Converts the peak amplitude into decibels relative to 1. An amplitude of
                    // 1000 gives 60 and anim_record_1, 10000 gives 80 and anim_record_2, and 32767
                    // gives 90 and anim_record_3. An amplitude of 0 gives negative infinity, which
                    // casts to Integer.MIN_VALUE and picks the first drawable.
                    int db = (int) (20 * Math.log10(mMediaRecorder.getMaxAmplitude() * 1f));
                    int id = db <= 60 ? R.drawable.anim_record_1 : (db < 90 ? R.drawable.anim_record_2 : R.drawable.anim_record_3);
                    // The drawable is replaced and restarted only when the level bucket changes,
                    // so a steady level does not restart the animation on each tick.
                    if (mCurrentRecordAnimRes != id) {
                        mCurrentRecordAnimRes = id;
                        mIvRecordAnim.setImageResource(id);
                        ((AnimationDrawable) mIvRecordAnim.getDrawable()).start();
                    }
                }
                // Zero time remaining means the 60 s cap was reached, so recording ends without
                // waiting for the finger to lift.
                if (millisUntilFinished == 0 && getContext() instanceof BaseSuperActivity) {
                    endVoice((BaseSuperActivity) getContext());
                }
            });
        }
        mIsVoicing = true;
        if (mVoiceView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            mVoiceView = layoutInflater.inflate(R.layout.view_voice, (ViewGroup) baseSuperActivity.getRootContentView(), false);
            baseSuperActivity.addContentView(mVoiceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mTvCancelSendDesc = mVoiceView.findViewById(R.id.tv_cancel_send_desc);
            mIvRecordAnim = mVoiceView.findViewById(R.id.iv_record_anim);
            // On first inflation the overlay has not been laid out yet, so the threshold is
            // estimated as half the display height plus 90dp. For example, that is 1170 + 270 =
            // 1440px on a 2340px-high screen at 3x density.
            mCancelSenderRawY = DpUtil.displayHeight() / 2 + DpUtil.px(90);
        } else {
            mVoiceView.setVisibility(VISIBLE);
            int[] location = new int[2];
            mTvCancelSendDesc.getLocationOnScreen(location);
            // Once the overlay is laid out, the threshold is the on-screen bottom of the cancel
            // hint text plus 60dp.
            mCancelSenderRawY = location[1] + mTvCancelSendDesc.getHeight() + DpUtil.px(60);
        }
        mTvCancelSendDesc.setText(R.string.hint_cancel_voice);
        // This is reset so that the first amplitude reading always installs an animation drawable.
        mCurrentRecordAnimRes = 0;
        try {
            mMediaRecorder = new MediaRecorder();
            //设置声音录制的输入源为麦克风
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置录制声音的输出格式（必须在设置编码格式之前设置）
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            //设置声音编码格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            //创建目录
            mOutFile = new File(baseSuperActivity.getCacheDir(), "voice");
            if (!mOutFile.exists()) {
                if (!mOutFile.mkdir()) {
                    ToastUtil.out(R.string.voice_error);
                    return;
                }
            }
            //设置录制声音保存的文件
            mOutFile = new File(mOutFile, UserDatabase.getUserId() + StringUtil.formatDate("_yyyyMMdd_HHmmss", System.currentTimeMillis()) + ".m4a");
            mMediaRecorder.setOutputFile(mOutFile.getAbsolutePath());

            //录音准备
            mMediaRecorder.prepare();
            //开始录音
            mMediaRecorder.start();
            mStartTime = System.currentTimeMillis();
            mCountDownTimerHandler.startNewCountDown(MAX_DURATION, 600);
        } catch (Exception e) {
            // A failed setup leaves no recorder and mIsVoicing false. The later endVoice then
            // neither sends nor deletes anything.
            mIsVoicing = false;
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            ToastUtil.out(R.string.voice_error);
        }
    }

    private void endVoice(BaseSuperActivity baseSuperActivity) {
        mCountDownTimerHandler.cancel();
        if (mMediaRecorder != null) {
            try {
                // stop() throws a RuntimeException when no valid audio was captured, for example
                // after a very short press. It is ignored so that release() still runs.
                mMediaRecorder.stop();
            } catch (RuntimeException ignored) {
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        // The recorder is released even while the activity is going away, but the overlay and file
        // handling are skipped in that case.
        if (baseSuperActivity.isFinishing() || baseSuperActivity.isDestroyed()) {
            return;
        }
        ((AnimationDrawable) mIvRecordAnim.getDrawable()).stop();
        mVoiceView.setVisibility(GONE);
        // A cancelled take is deleted only if a recording was actually running. mIsVoicing is
        // cleared either way.
        if (!mCanSender) {
            if (mIsVoicing && mOutFile != null) {
                mOutFile.delete();
            }
            mIsVoicing = false;
            return;
        }
        if (!mIsVoicing) {
            return;
        }
        mIsVoicing = false;
        // Duration is counted in whole seconds, truncated. A take of 800 ms gives 0, so the file
        // is deleted with a too-short toast, while 1999 ms gives 1 and is sent as 1.
        int duration = (int) ((System.currentTimeMillis() - mStartTime) / (long) 1000);
        if (duration < 1) {
            //删除录音
            if (mOutFile.delete()) {
                ToastUtil.out(R.string.msg_short);
            }
            return;
        }
        //发送录音
        if (mOutFile != null && mOutFile.exists() && onVoicedListener != null) {
            onVoicedListener.onAction(mOutFile, duration);
            // Dropping the reference leaves the sent file's lifetime to the listener.
            mOutFile = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException ignored) {
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mCountDownTimerHandler != null) {
            mCountDownTimerHandler.destroy();
        }
    }

    public void setOnVoicedListener(Action2<File, Integer> onVoicedListener) {
        this.onVoicedListener = onVoicedListener;
    }

    public void setOnErrorListener(Action1<Integer> onErrorListener) {
        mOnErrorListener = onErrorListener;
    }

    public void setOnClickListener(Function0<Boolean> onClickListener) {
        mOnClickListener = onClickListener;
    }
}
