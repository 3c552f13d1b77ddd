/*
 * Runs a one-shot, pausable countdown on the main looper that calls CallBack.onCallBack once the
 * time has elapsed. startNewCountDown posts a delayed message tagged with a new generation number
 * in mCount. stop cancels that message and saves the time left, and restart posts the saved
 * remainder again. handleMessage fires the callback only for the current generation while the
 * countdown is neither stopped nor destroyed, so messages left from earlier countdowns are
 * ignored.
 */
package com.chat.store.handler;

import android.os.Handler;
import android.os.Message;

import com.chat.store.MainApplication;

public class CountDownTimerHandler extends Handler {

    private long mCountDownTimer, mStartTime;
    private boolean mIsStop, mIsDestroy;
    private int mCount;
    private final CallBack mCallBack;

    public interface CallBack {
        void onCallBack();
    }

    public CountDownTimerHandler(CallBack callBack) {
        super(MainApplication.getApplication().getMainLooper());
        mCallBack = callBack;
    }

    public void startNewCountDown(long time) {
        mCountDownTimer = time;
        mStartTime = System.currentTimeMillis();
        Message message = new Message();
        mCount++;
        message.what = mCount;

        sendMessageDelayed(message, time);
        mIsStop = false;
    }

    public void stop() {
        long now = System.currentTimeMillis();
        // Example: a 5000 ms countdown stopped after 2000 ms leaves 3000, which restart later
        // posts as the new delay.
        long remainingTime = mCountDownTimer - (now - mStartTime);
        if (!mIsStop && remainingTime > 0) {
            mIsStop = true;
            removeMessages(mCount);
            Message message = new Message();
            message.what = -1;

            sendMessage(message);
            mCountDownTimer = remainingTime;
        }
    }

    public void restart() {
        if (mIsStop && mCountDownTimer > 0) {
            mStartTime = System.currentTimeMillis();
            Message message = new Message();
            message.what = mCount;

            sendMessageDelayed(message, mCountDownTimer);
            // Zeroed so that a second restart without a stop in between posts nothing more.
            mCountDownTimer = 0;
        }
        mIsStop = false;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!mIsDestroy && !mIsStop && msg.what == mCount) {
            mCallBack.onCallBack();
        }
    }

    public void destroy() {
        mIsDestroy = true;
        // Any generation from 1 up to mCount may still have a pending message, so each one is
        // removed.
        for (int i = 1; i <= mCount; i++) {
            removeMessages(i);
        }
        mCount = 0;
    }
}
