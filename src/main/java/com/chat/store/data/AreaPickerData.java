/*
 * Gson model of an area and its nested cities, both mapped from the JSON keys areaId, areaName and
 * cities.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaPickerData {


    /**
     * areaId : 1
     * areaName : 福建
     * cities : [{"areaId":"1","areaName":"福州"},{"areaId":"2","areaName":"福州"}]
     */

    @SerializedName("areaId")
    private String areaId;
    @SerializedName("areaName")
    private String areaName;
    @SerializedName("cities")
    private List<CitiesBean> cities;

    /**
     * toString returns only the name, so a picker or adapter that prints items through toString
     * shows the area name. A missing name yields null.
     */
    @Override
    public String toString() {
        return areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    /**
     * Null when the JSON has no cities key, because Gson then leaves the field unset.
     */
    public List<CitiesBean> getCities() {
        return cities;
    }

    public static class CitiesBean {
        /**
         * areaId : 1
         * areaName : 福州
         */

        @SerializedName("areaId")
        private String areaId;
        @SerializedName("areaName")
        private String areaName;

        /**
         * Follows the same display rule as the outer class: the city name stands for the whole
         * item.
         */
        @Override
        public String toString() {
            return areaName;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }
    }
}
