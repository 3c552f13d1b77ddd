/*
 * Gson-mapped room charge details: level, coin amount, room and show ids, and an optional tip
 * message guarded by a numeric flag.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

public class RoomCharge {
    @SerializedName("level")
    private String level;
    @SerializedName("coin")
    private int coin;
    @SerializedName("room_id")
    private int roomId;
    @SerializedName("show_id")
    private int showId;
    @SerializedName("istips")
    private int isTips;
    @SerializedName("tips")
    private String tips;

    public String getLevel() {
        return level;
    }

    public int getCoin() {
        return coin;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getShowId() {
        return showId;
    }

    public int getIsTips() {
        return isTips;
    }

    /**
     * 是否需要提示
     */
    public boolean isTips() {
        // Any positive istips value counts as needing a tip, so 2 returns true while 0 or a
        // negative value returns false.
        return isTips > 0;
    }

    public String getTips() {
        return tips;
    }
}
