package io.rong.calllib;

/**
 * Stands in for RongCloud's RongCallCommon: the call enums.
 */
public class RongCallCommon {

    public enum CallMediaType {
        AUDIO, VIDEO
    }

    /**
     * Why a call ended, from the side that is told: the plain names are this side's own doing,
     * the REMOTE_ ones the other side's.
     */
    public enum CallDisconnectedReason {
        CANCEL, REJECT, HANGUP, NO_RESPONSE,
        REMOTE_CANCEL, REMOTE_REJECT, REMOTE_HANGUP, REMOTE_NO_RESPONSE, REMOTE_BUSY_LINE
    }

    public enum CallErrorCode {
        ENGINE_ERROR
    }
}
