/*
 * Checks connectivity through the system ConnectivityManager using the application context, so any
 * class can call it without a Context of its own.
 */
package com.chat.store.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.chat.store.MainApplication;

public final class NetUtil {
    private NetUtil() {

    }

    /**
     * Whether a network connection is up right now.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetWorkEnable() {
        ConnectivityManager manager = (ConnectivityManager) MainApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
