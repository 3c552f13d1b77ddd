/*
 * Profile record for a recommended user, parsed by Gson and exposed through getters only. It
 * combines identity, body details, emotion and occupation codes, label strings, location, online
 * state and video call pricing.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

public class TodayFateUser {
    @SerializedName("id")
    private int id;
    @SerializedName("user_nickname")
    private String nickname;
    @SerializedName("sex")
    private int sex;
    @SerializedName("avatar")
    private String avatar;
    /**
     * Height and weight are parsed as ints here, whereas RecommendAnchor and SelfUserInfo keep
     * them as strings.
     */
    @SerializedName("height")
    private int height;
    @SerializedName("weight")
    private int weight;
    /**
     * Raw numeric code; this class gives it no meaning of its own.
     */
    @SerializedName("emotion")
    private int emotion;
    @SerializedName("occupation")
    private String occupation;
    /**
     * Raw int flag read from is_accept_date; no boolean helper is offered.
     */
    @SerializedName("is_accept_date")
    private int isAcceptDate;
    /**
     * labelid, label and label_c stay as raw strings here; this class does not split them.
     */
    @SerializedName("labelid")
    private String labelId;
    @SerializedName("label")
    private String label;
    @SerializedName("label_c")
    private String labelColor;
    @SerializedName("online")
    private int online;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("district")
    private String district;
    /**
     * An int, while UserChat and SelfUserInfo hold their time fields as long.
     */
    @SerializedName("last_online_time")
    private int lastOnlineTime;
    /**
     * isvideo and video_value are kept as plain ints with no derived checks.
     */
    @SerializedName("isvideo")
    private int isVideo;
    @SerializedName("video_value")
    private int videoPrice;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public int getEmotion() {
        return emotion;
    }

    public String getOccupation() {
        return occupation;
    }

    public int getIsAcceptDate() {
        return isAcceptDate;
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

    public int getOnline() {
        return online;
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

    public int getLastOnlineTime() {
        return lastOnlineTime;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public int getVideoPrice() {
        return videoPrice;
    }
}
