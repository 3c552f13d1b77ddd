package com.chat.store.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.chat.store.interfaces.Action1;

/**
 * Reports wired headset plug and unplug. It keeps the context it registered on, so it can
 * unregister itself.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {
    private final Context mContext;
    private final Action1<Boolean> mListener;

    private HeadsetPlugReceiver(Context context, Action1<Boolean> listener) {
        mContext = context;
        mListener = listener;
    }

    public static HeadsetPlugReceiver registerListener(Context context, Action1<Boolean> listener) {
        HeadsetPlugReceiver receiver = new HeadsetPlugReceiver(context, listener);
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The sticky broadcast delivered on registration only repeats the current state, which
        // callers read with isWiredHeadsetOn, so only real changes reach the listener.
        if (isInitialStickyBroadcast() || mListener == null) return;
        mListener.onAction(intent.getIntExtra("state", 0) == 1);
    }

    @SuppressWarnings("deprecation")
    public boolean isWiredHeadsetOn() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.isWiredHeadsetOn();
    }

    public void unregisterReceiver() {
        mContext.unregisterReceiver(this);
    }
}
