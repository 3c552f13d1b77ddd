package io.rong.calllib;

/**
 * Stands in for RongCloud's IVideoFrameListener: sees each local camera frame.
 */
public interface IVideoFrameListener {
    CallVideoFrame processVideoFrame(CallVideoFrame frame);
}
