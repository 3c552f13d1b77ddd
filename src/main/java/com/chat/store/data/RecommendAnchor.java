/*
 * Recommended anchor record parsed by Gson, joining profile details such as thumbnail, birthday,
 * body measurements and region with a nested user object. Label data arrives as three parallel raw
 * strings, labelid, label and label_c, which this class keeps unsplit. All access is through
 * getters, and nothing is set after parsing.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

/**
 * 推荐主播
 */
public class RecommendAnchor {
    @SerializedName("user_id")
    private int userId;
    @SerializedName("thumb")
    private String thumb;
    /**
     * Stored as a long, the same type the other user classes in this package use for birthday.
     */
    @SerializedName("birthday")
    private long birthday;
    /**
     * Height and weight are kept as strings here, unlike TodayFateUser, which parses them as ints.
     */
    @SerializedName("height")
    private String height;
    @SerializedName("weight")
    private String weight;
    @SerializedName("constellation")
    private String constellation;
    /**
     * The three label fields are raw strings; splitting them into entries is left to callers, as
     * SelfUserInfo.getLabels does for its copy.
     */
    @SerializedName("labelid")
    private String labelId;
    @SerializedName("label")
    private String label;
    @SerializedName("label_c")
    private String labelColor;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("district")
    private String district;
    /**
     * Null when the JSON has no user object, so callers should check before reading nickname or
     * online.
     */
    @SerializedName("user")
    private UserBean user;

    /**
     * Nested object mapped from the user key, carrying the display fields shown for the anchor;
     * sex and online stay raw ints.
     */
    public static class UserBean{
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
}
