/*
 * Describes a user's home profile as read from JSON: an id, a cover thumbnail, a birthday, height
 * and weight, a constellation, a label with its id and colour, and a three-level location. Basic
 * user data sits nested under "user". The class implements Serializable and exposes getters only.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Home implements Serializable {
    @SerializedName("user_id")
    private int userId;
    @SerializedName("thumb")
    private String thumb;
    /**
     * birthday is numeric (long), while height and weight are kept as strings exactly as received.
     */
    @SerializedName("birthday")
    private long birthday;
    @SerializedName("height")
    private String height;
    @SerializedName("weight")
    private String weight;
    @SerializedName("constellation")
    private String constellation;//星座
    @SerializedName("labelid")
    private String labelId;
    @SerializedName("label")
    private String label;
    /**
     * The label colour comes from the "label_c" key and is held as text beside the label and its
     * id.
     */
    @SerializedName("label_c")
    private String labelColor;
    @SerializedName("province")
    private String province;//省
    @SerializedName("city")
    private String city;//市
    @SerializedName("district")
    private String district;//区
    /**
     * Basic identity data lives in this nested object rather than in Home itself. getUser returns
     * null when the JSON has no "user" key.
     */
    @SerializedName("user")
    private UserBean user;

    public int getUserId() {
        return userId;
    }

    public String getThumb() {
        return thumb;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }


    public UserBean getUser() {

        return user;
    }

    /**
     * Holds the profile owner's nickname, avatar, sex, signature and online state. sex and online
     * are ints whose codes come straight from the JSON.
     */
    public static class UserBean {
        @SerializedName("user_nickname")
        private String nickname;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("sex")
        private int sex;
        @SerializedName("signature")
        private String signature;
        @SerializedName("online")
        private int online;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getSex() {
            return sex;
        }

        public String getSignature() {
            return signature;
        }

        public int getOnline() {
            return online;
        }
    }
}
