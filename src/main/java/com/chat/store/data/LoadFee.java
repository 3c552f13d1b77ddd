/*
 * Holds a fee-setting response: a tips text and a list of fee levels, each with coin, level and
 * canselect values. getCanselectFees returns the subset that is selectable.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoadFee {
    @SerializedName("tips")
    private String tips;
    @SerializedName("list")
    private List<Fee> fees;

    public String getTips() {
        return tips;
    }

    public List<Fee> getFees() {
        return fees;
    }

    /**
     * Builds a new list and leaves the parsed one unchanged. It keeps entries whose canselect is
     * exactly 1, in their original order; for flags 1, 0, 1 it returns the first and third
     * entries.
     */
    public List<Fee> getCanselectFees() {
        List<Fee> fees = new ArrayList<>();
        for (Fee fee : this.fees) {
            if (fee.getCanselect() == 1) {
                fees.add(fee);
            }
        }
        return fees;
    }

    public static class Fee {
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
}
