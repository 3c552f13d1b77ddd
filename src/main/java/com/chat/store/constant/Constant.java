/*
 * Shared app-wide constants for language codes, layout sizes, login types, log tags, time spans, a
 * charge type, and local message states and codes.
 */
package com.chat.store.constant;

import android.view.ViewGroup;

public interface Constant {

    String LANGUAGE_EN = "en";
    String LANGUAGE_ZH_CN = "zh_CN";
    String LANGUAGE_ZH_TW = "zh_TW";
    String LANGUAGE_SYSTEM = "system";

    int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    int LOGIN_TYPE_ACCOUNT = 1;
    int LOGIN_TYPE_FB = 2;

    String LOG_TAG = "[MilaLog]";
    String LOG_HTTP = "[MilaHttp]";

    long GOOGLE_FCM_PUSH_BUZID = 16348;

    long ONE_HOUR = 60 * 60 * 1000;

    /**
     * 24 * 60 * 60 * 1000 is computed as an int, giving 86,400,000, which fits in an int before it
     * widens to long. ONE_HOUR is computed the same way and gives 3,600,000.
     */
    long ONE_DAY_TIME_MILLIS = 24 * 60 * 60 * 1000;

    String CHARGE_TYPE_GOOGLE = "google";

    int IM_MSG_LOCAL_SEND_ING = 1;
    int IM_MSG_LOCAL_SEND_ERR = 2;

    int IM_SIGNALING_CODE_CALL = 301;
    int IM_SIGNALING_CODE_CALL_HANG_UP = 302;
}
