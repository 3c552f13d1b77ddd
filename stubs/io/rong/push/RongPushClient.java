package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

/**
 * Stands in for RongCloud's push client. The configuration is kept; no push service is reachable
 * here, so nothing else uses it.
 */
public final class RongPushClient {
    private static PushConfig sPushConfig;

    private RongPushClient() {

    }

    public static void setPushConfig(PushConfig config) {
        sPushConfig = config;
    }
}
