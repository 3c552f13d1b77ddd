package cn.rongcloud.rtc.base;

/**
 * Stands in for RongCloud RTC's parameter types.
 */
public class RCRTCParamsType {

    public enum RCRTCVideoResolution {
        RESOLUTION_1080_1920
    }
}
