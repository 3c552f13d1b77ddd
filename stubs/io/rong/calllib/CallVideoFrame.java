package io.rong.calllib;

/**
 * Stands in for RongCloud's CallVideoFrame: one camera frame. No camera runs here, so none is made.
 */
public class CallVideoFrame {
}
