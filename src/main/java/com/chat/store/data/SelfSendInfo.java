/*
 * Read-only Gson-mapped record of a user id, an add time and a times count.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

public class SelfSendInfo {
    @SerializedName("uid")
    private int uid;
    @SerializedName("addtime")
    private long addTime;
    @SerializedName("times")
    private int times;

    public int getUid() {
        return uid;
    }

    public long getAddTime() {
        return addTime;
    }

    public int getTimes() {
        return times;
    }
}
