package io.rong.calllib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for RongCloud's RongCallSession: one 1:1 call as either side sees it.
 */
public class RongCallSession implements Parcelable {
    private final String mCallId;
    private final String mCallerUserId;
    // The other side of the call: the callee for the caller, the caller for the callee.
    final String mPeerId;
    private final String mExtra;
    // The media room's id, set once the call is accepted.
    String mSessionId;

    RongCallSession(String callId, String callerUserId, String peerId, String extra) {
        mCallId = callId;
        mCallerUserId = callerUserId;
        mPeerId = peerId;
        mExtra = extra;
    }

    public String getCallId() {
        return mCallId;
    }

    public String getCallerUserId() {
        return mCallerUserId;
    }

    public String getExtra() {
        return mExtra;
    }

    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCallId);
        dest.writeString(mCallerUserId);
        dest.writeString(mPeerId);
        dest.writeString(mExtra);
        dest.writeString(mSessionId);
    }

    public static final Creator<RongCallSession> CREATOR = new Creator<RongCallSession>() {
        @Override
        public RongCallSession createFromParcel(Parcel in) {
            RongCallSession session = new RongCallSession(in.readString(), in.readString(), in.readString(), in.readString());
            session.mSessionId = in.readString();
            return session;
        }

        @Override
        public RongCallSession[] newArray(int size) {
            return new RongCallSession[size];
        }
    };
}
