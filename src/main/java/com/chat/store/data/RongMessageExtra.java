/*
 * Extra data attached to an outgoing message, recording a local send time and a local message id
 * drawn from a counter kept in Preferences under rong_local_msg_id.
 */
package com.chat.store.data;

import com.chat.store.preferences.Preferences;
import com.google.gson.annotations.SerializedName;

public class RongMessageExtra {
    @SerializedName("local_sent_time")
    private long localSentTime;
    @SerializedName("local_msg_id")
    private int localMsgId;


    public RongMessageExtra(long localSentTime) {
        this.localSentTime = localSentTime;
        // Each call reads the stored counter, defaulting to 0, subtracts one and writes it back,
        // so ids run -1, -2, -3 across calls and app restarts.
        localMsgId = Preferences.getInt("rong_local_msg_id", 0) - 1;
        Preferences.put("rong_local_msg_id", localMsgId);
    }

    /**
     * Leaves both fields at zero; nothing is read from or written to Preferences here.
     */
    public RongMessageExtra() {
    }

    public long getLocalSentTime() {
        return localSentTime;
    }

    public int getLocalMsgId() {
        return localMsgId;
    }
}
