/*
 * Holds one price entry parsed by Gson, exposing its coin, level and canselect values as raw ints
 * with no conversion.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

public class VideoPrice {
    @SerializedName("coin")
    private int coin;
    @SerializedName("level")
    private int level;
    @SerializedName("canselect")
    private int canselect;

    public int getCoin() {
        return coin;
    }

    public int getLevel() {
        return level;
    }

    public int getCanselect() {
        return canselect;
    }
}
