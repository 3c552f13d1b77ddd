package com.chat.store.utils;

import android.content.Context;
import android.os.PowerManager;

import com.chat.store.MainApplication;

public final class PowerUtil {
    private PowerUtil() {

    }

    /**
     * Turns the screen on for timeoutMs if it is off. Returns true only when it was off and has
     * been woken, so callers post a notification; false when it was already on.
     */
    @SuppressWarnings("deprecation")
    public static boolean acquire(Context context, long timeoutMs) {
        Context ctx = context != null ? context : MainApplication.getContext();
        PowerManager powerManager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null || powerManager.isInteractive()) {
            return false;
        }
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "chat:power");
        wakeLock.acquire(timeoutMs);
        return true;
    }
}
