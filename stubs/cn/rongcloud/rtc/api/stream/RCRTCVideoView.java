package cn.rongcloud.rtc.api.stream;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Stands in for RongCloud RTC's video view. No video reaches it here, so it draws nothing; the
 * mirror setting is kept.
 */
public class RCRTCVideoView extends SurfaceView {
    private boolean mMirror;

    public RCRTCVideoView(Context context) {
        super(context);
    }

    public void setMirror(boolean mirror) {
        mMirror = mirror;
    }
}
