package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCParamsType;

/**
 * Stands in for RongCloud RTC's video stream configuration; the builder keeps the resolution.
 */
public class RCRTCVideoStreamConfig {

    public static class Builder {
        private RCRTCParamsType.RCRTCVideoResolution mResolution;

        public static Builder create() {
            return new Builder();
        }

        public Builder setVideoResolution(RCRTCParamsType.RCRTCVideoResolution resolution) {
            mResolution = resolution;
            return this;
        }
    }
}
