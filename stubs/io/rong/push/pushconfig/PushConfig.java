package io.rong.push.pushconfig;

/**
 * Stands in for RongCloud's push configuration: which push channels are enabled.
 */
public class PushConfig {
    private final boolean mFcm;

    private PushConfig(boolean fcm) {
        mFcm = fcm;
    }

    public static class Builder {
        private boolean mFcm;

        public Builder enableFCM(boolean enable) {
            mFcm = enable;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(mFcm);
        }
    }
}
