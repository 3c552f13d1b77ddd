package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

/**
 * Result of every login: the user and the session keys stored with it.
 */
public class LoginInfo {
    @SerializedName("user")
    private User user;
    @SerializedName("token")
    private String token;
    @SerializedName("rc_key")
    private String rcKey;
    /**
     * The IM token passed to RongIMClient.connect.
     */
    @SerializedName("rc_token")
    private String rcToken;

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public String getRcKey() {
        return rcKey;
    }

    public String getRcToken() {
        return rcToken;
    }
}
