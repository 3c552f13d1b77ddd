package cn.rongcloud.rtc.api;

/**
 * Stands in for RongCloud RTC's engine configuration. It is kept; no media engine runs here.
 */
public class RCRTCConfig {
    private final boolean mEncoderTexture;

    private RCRTCConfig(boolean encoderTexture) {
        mEncoderTexture = encoderTexture;
    }

    public static class Builder {
        private boolean mEncoderTexture;

        public static Builder create() {
            return new Builder();
        }

        public Builder enableEncoderTexture(boolean enable) {
            mEncoderTexture = enable;
            return this;
        }

        public RCRTCConfig build() {
            return new RCRTCConfig(mEncoderTexture);
        }
    }
}
