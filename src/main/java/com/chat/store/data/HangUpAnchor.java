/*
 * Holds the data returned to the anchor side when a call ends: user type, call length, gift and
 * answer totals, and the room and show ids. It has no setters, so only Gson fills it.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

public class HangUpAnchor {
    @SerializedName("user_type")
    private String userType;
    @SerializedName("length")
    private String length;
    @SerializedName("gift_total")
    private int giftTotal;
    @SerializedName("answer_total")
    private int answerTotal;
    @SerializedName("room_id")
    private int roomId;
    @SerializedName("show_id")
    private int showId;

    public String getUserType() {
        return userType;
    }

    public String getLength() {
        return length;
    }

    public int getGiftTotal() {
        return giftTotal;
    }

    public int getAnswerTotal() {
        return answerTotal;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getShowId() {
        return showId;
    }
}
