/*
 * Calls a listener repeatedly on the main looper, first at once and then every mCallBackDuration
 * milliseconds (1000 by default), passing a tick count that starts at 0. Each start bumps
 * mStartWhat, so a loop from an earlier start stops once its message no longer matches. cancel
 * ends all loops and drops the listener, and because mIsCancel is never cleared, later start calls
 * produce no callbacks.
 */
package com.chat.store.handler;

import android.os.Handler;
import android.os.Message;

import com.chat.store.MainApplication;

public class TimerHandler extends Handler {

    private boolean mIsCancel;
    private OnTimerCallbackListener mOnTimerCallbackListener;
    private int mCount, mStartWhat;

    private final static int TIME_DURATION = 1000;
    private final int mCallBackDuration;

    public interface OnTimerCallbackListener {

        void onTimerCallback(int count, int duration);

    }

    public TimerHandler(OnTimerCallbackListener l) {
        this(TIME_DURATION, l);
    }

    public TimerHandler(int duration, OnTimerCallbackListener l) {
        super(MainApplication.getContext().getMainLooper());

        mCallBackDuration = duration;
        mOnTimerCallbackListener = l;
    }

    public void start() {
        int n = mStartWhat + 1;
        mStartWhat = n;
        mCount = 0;

        sendEmptyMessage(n);
    }

    public void cancel() {
        mIsCancel = true;
        removeCallbacksAndMessages(null);
        mOnTimerCallbackListener = null;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!mIsCancel && mOnTimerCallbackListener != null && msg.what == mStartWhat) {

            mOnTimerCallbackListener.onTimerCallback(mCount, mCallBackDuration);

            mCount++;
            sendEmptyMessageDelayed(mStartWhat, mCallBackDuration);
        }
    }
}
