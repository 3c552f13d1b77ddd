package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

/**
 * A user who follows the signed-in user.
 */
public class Fans {
    @SerializedName("uid")
    private int userId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
