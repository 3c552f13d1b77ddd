package io.rong.common;

import android.util.Log;

/**
 * Stands in for RongCloud IM's RLog: logs to logcat.
 */
public final class RLog {

    private RLog() {

    }

    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
