/*
 * Immutable Gson-mapped push payload carrying a numeric type code and the id of the user who sent
 * it; both values are fixed at construction.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

public class RCPushMsg {
    @SerializedName("type")
    private final int type;
    @SerializedName("sentUserId")
    private final String sentUserId;

    public RCPushMsg(int type, String sentUserId) {
        this.type = type;
        this.sentUserId = sentUserId;
    }

    public int getType() {
        return type;
    }

    public String getSentUserId() {
        return sentUserId;
    }
}
