/*
 * Holds the hang-up result for the guest side: a success code, a tips text, the call length, the
 * user type and the room and show ids. Like HangUpAnchor, only Gson fills it.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

public class HangUpGuest{

    @SerializedName("success")
    private int success;
    @SerializedName("tips")
    private String tips;
    @SerializedName("length")
    private String length;
    @SerializedName("user_type")
    private String userType;
    @SerializedName("room_id")
    private int roomId;
    @SerializedName("show_id")
    private int showId;

    public String getUserType() {
        return userType;
    }

    public int getSuccess() {
        return success;
    }

    public String getTips() {
        return tips;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getShowId() {
        return showId;
    }

    public String getLength() {
        return length;
    }
}
