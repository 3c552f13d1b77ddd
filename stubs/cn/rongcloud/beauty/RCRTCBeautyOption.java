/*
 * Holds four beauty levels that only setters touch.
 */
package cn.rongcloud.beauty;

/**
 * Stands in for RongCloud's beauty levels.
 */
public class RCRTCBeautyOption {
    private int mWhitenessLevel;
    private int mSmoothLevel;
    private int mBrightLevel;
    private int mRuddyLevel;

    public void setWhitenessLevel(int level) {
        mWhitenessLevel = level;
    }

    public void setSmoothLevel(int level) {
        mSmoothLevel = level;
    }

    public void setBrightLevel(int level) {
        mBrightLevel = level;
    }

    public void setRuddyLevel(int level) {
        mRuddyLevel = level;
    }
}
