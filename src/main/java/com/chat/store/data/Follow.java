/*
 * Describes one followed user as read from JSON, with the target id taken from "touid", plus a
 * follow flag that is kept locally.
 */
package com.chat.store.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Follow {
    @SerializedName("touid")
    private int userId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("avatar_thumb")
    private String thumb;
    /**
     * Starts as true, and Gson keeps field initializers when the JSON lacks the key, so a freshly
     * parsed entry counts as followed until setAttent changes it.
     */
    @Expose
    private boolean isAttent = true;

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean isAttent() {
        return isAttent;
    }

    /**
     * Returns this, so the flag can be flipped and the same object used in one expression.
     */
    public Follow setAttent(boolean attent) {
        isAttent = attent;
        return this;
    }
}
