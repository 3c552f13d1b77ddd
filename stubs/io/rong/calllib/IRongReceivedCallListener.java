package io.rong.calllib;

/**
 * Stands in for RongCloud's IRongReceivedCallListener: an incoming call, with or without camera and
 * microphone permission already granted.
 */
public interface IRongReceivedCallListener {
    void onReceivedCall(RongCallSession callSession);

    void onCheckPermission(RongCallSession callSession);
}
