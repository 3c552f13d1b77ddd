package cn.rongcloud.beauty;

/**
 * Stands in for RongCloud's beauty filters.
 */
public enum RCRTCBeautyFilter {
    NONE, ESTHETIC, FRESH, ROMANTIC
}
