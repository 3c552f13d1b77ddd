package cn.rongcloud.rtc.api;

import android.content.Context;

/**
 * Stands in for RongCloud RTC's engine. It keeps the application context, which the call client
 * uses for its video views and permission checks; no camera or media transport runs here.
 */
public class RCRTCEngine {
    private static final RCRTCEngine INSTANCE = new RCRTCEngine();
    private Context mContext;
    private RCRTCConfig mConfig;

    public static RCRTCEngine getInstance() {
        return INSTANCE;
    }

    public void init(Context context, RCRTCConfig config) {
        mContext = context;
        mConfig = config;
    }

    public Context getContext() {
        return mContext;
    }
}
