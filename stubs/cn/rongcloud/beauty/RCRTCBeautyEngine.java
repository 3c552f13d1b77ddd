package cn.rongcloud.beauty;

/**
 * Stands in for RongCloud's beauty engine. The option and filter are kept; no camera stream runs
 * here for them to change.
 */
public class RCRTCBeautyEngine {
    private static final RCRTCBeautyEngine INSTANCE = new RCRTCBeautyEngine();
    private RCRTCBeautyOption mOption = new RCRTCBeautyOption();
    private boolean mEnabled;
    private RCRTCBeautyFilter mFilter = RCRTCBeautyFilter.NONE;

    public static RCRTCBeautyEngine getInstance() {
        return INSTANCE;
    }

    public RCRTCBeautyOption getCurrentBeautyOption() {
        return mOption;
    }

    public void setBeautyOption(boolean enable, RCRTCBeautyOption option) {
        mEnabled = enable;
        mOption = option;
    }

    public void setBeautyFilter(RCRTCBeautyFilter filter) {
        mFilter = filter;
    }
}
