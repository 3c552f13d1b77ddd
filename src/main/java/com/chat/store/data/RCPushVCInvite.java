/*
 * Gson-mapped call invite payload holding a media type code, the call id and the list of invited
 * user ids.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RCPushVCInvite {
    @SerializedName("mediaType")
    private int mediaType;
    @SerializedName("userIdList")
    private List<String> userIdList;
    @SerializedName("callId")
    private String callId;

    public int getMediaType() {
        return mediaType;
    }

    public String getCallId() {
        return callId;
    }

    /**
     * Returns the parsed list itself, which stays null when userIdList is absent from the JSON.
     */
    public List<String> getUserIdList() {
        return userIdList;
    }
}
