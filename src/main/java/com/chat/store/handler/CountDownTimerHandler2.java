/*
 * Runs a repeating countdown on the main looper and reports the time left to CallBack after each
 * interval until it reaches zero. startNewCountDown reports the full time at once and posts the
 * first tick under a new generation number. handleMessage subtracts one interval per tick and
 * reposts, ignoring ticks from older generations. cancel and destroy remove pending ticks, and
 * destroy silences the handler for good.
 */
package com.chat.store.handler;

import android.os.Handler;
import android.os.Message;

import com.chat.store.MainApplication;

public class CountDownTimerHandler2 extends Handler {

    private long mCountDownInterval, mMillisInFuture;
    private boolean mIsCancel, mIsDestroy;
    private int mCount;
    private final CallBack mCallBack;

    public interface CallBack {
        void onCallBack(long millisUntilFinished);
    }

    public CountDownTimerHandler2(CallBack callBack) {
        super(MainApplication.getApplication().getMainLooper());
        mCallBack = callBack;
    }

    public void startNewCountDown(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;
        Message message = new Message();
        mCount++;
        message.what = mCount;

        mCallBack.onCallBack(millisInFuture);
        sendMessageDelayed(message, countDownInterval);
        mIsCancel = false;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!mIsDestroy && !mIsCancel && msg.what == mCount) {
            // Example: 2500 ms with 1000 ms steps reports 2500, 1500 and 500, then 0; the last
            // wait is min(500, 1000) = 500.
            mMillisInFuture -= mCountDownInterval;
            if (mMillisInFuture <= 0) {
                mCallBack.onCallBack(0);
                removeMessages(mCount);
            } else {
                mCallBack.onCallBack(mMillisInFuture);
                sendEmptyMessageDelayed(mCount, Math.min(mMillisInFuture, mCountDownInterval));
            }
        }
    }

    public boolean isRunning() {
        return !mIsCancel;
    }

    public void cancel() {
        mIsCancel = true;
        for (int i = 1; i <= mCount; i++) {
            removeMessages(i);
        }
    }

    public void destroy() {
        mIsDestroy = true;
        mIsCancel = true;
        for (int i = 1; i <= mCount; i++) {
            removeMessages(i);
        }
        mCount = 0;
    }
}
