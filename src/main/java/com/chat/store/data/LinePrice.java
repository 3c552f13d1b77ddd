/*
 * One price level as read from JSON: a coin amount, a level number and a canselect flag. These are
 * the same three keys LoadFee.Fee reads.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

public class LinePrice {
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
