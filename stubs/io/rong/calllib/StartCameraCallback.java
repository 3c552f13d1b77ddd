package io.rong.calllib;

/**
 * Stands in for RongCloud's StartCameraCallback: the camera has started or failed.
 */
public interface StartCameraCallback {
    void onDone(boolean isVideo);

    void onError(int code);
}
