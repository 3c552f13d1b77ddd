/*
 * Read-only Gson model of a call's type, total, show id and room id. It is Serializable so it can
 * be stored in an Intent or Bundle extra.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CallInfo implements Serializable {
    @SerializedName("type")
    private int callType;
    @SerializedName("total")
    private int total;
    @SerializedName("show_id")
    private int showId;
    @SerializedName("room_id")
    private int roomId;

    public int getCallType() {
        return callType;
    }

    public int getTotal() {
        return total;
    }

    public int getShowId() {
        return showId;
    }

    public int getRoomId() {
        return roomId;
    }
}
