/*
 * Holds the signed-in user's own profile as parsed by Gson, including prices, location,
 * measurements and label strings. getLabels turns the comma-separated label and label_c strings
 * into AnchorLabel objects on first call and caches the list in labels. Setters for editable
 * profile fields mostly return this so edits can be chained; setOccupation returns nothing.
 */
package com.chat.store.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SelfUserInfo {
    @SerializedName("id")
    private int id;
    @SerializedName("user_nickname")
    private String nickname;
    @SerializedName("sex")
    private int sex;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("avatar_thumb")
    private String avatarThumb;
    @SerializedName("signature")
    private String signature;
    @SerializedName("birthday")
    private long birthday;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("district")
    private String district;
    @SerializedName("occupation")
    private String occupation;
    @SerializedName("last_login_time")
    private long lastLoginTime;
    @SerializedName("score")
    private int score;
    @SerializedName("coin")
    private int coin;
    @SerializedName("balance")
    private String balance;
    @SerializedName("voice_value")
    private int voicePrice;
    @SerializedName("video_value")
    private int videoPrice;
    @SerializedName("is_auth")
    private int isAuth;
    @SerializedName("line")
    private String line;
    @SerializedName("line_value")
    private int linePrice;
    @SerializedName("height")
    private String height;
    @SerializedName("weight")
    private String weight;
    @SerializedName("labelid")
    private String labelId;
    @SerializedName("label")
    private String label;
    @SerializedName("label_c")
    private String labelColor;


    /**
     * Cache for getLabels; while null, the next getLabels call rebuilds it from label and
     * labelColor.
     */
    private List<AnchorLabel> labels;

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

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public String getSignature() {
        return signature;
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

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public int getScore() {
        return score;
    }

    public int getCoin() {
        return coin;
    }

    public String getBalance() {
        return balance;
    }

    public int getVoicePrice() {
        return voicePrice;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public String getLine() {
        return line;
    }

    public int getLinePrice() {
        return linePrice;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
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

    public String getOccupation() {
        return occupation;
    }

    /**
     * Replaces the cached list outright; passing null makes the next getLabels reparse the raw
     * strings.
     */
    public SelfUserInfo setLabels(List<AnchorLabel> labels) {
        this.labels = labels;
        return this;
    }

    public List<AnchorLabel> getLabels() {
        // Parsing runs only while the cache is null, so later changes to label or labelColor are
        // not reflected once a list exists.
        if (labels == null) {
            labels = new ArrayList<>();
            // A null or empty label leaves an empty list cached, so later calls return it without
            // reparsing.
            if (TextUtils.isEmpty(label)) {
                return labels;
            }
            StringBuilder builder = new StringBuilder(label);
            List<String> strings = new ArrayList<>();
            int labelIndex;
            // Cuts the text at each comma in turn, so "a,b" yields "a" then "b", and a trailing
            // comma as in "a," adds a final empty entry.
            while ((labelIndex = builder.indexOf(",")) != -1) {
                strings.add(builder.substring(0, labelIndex));
                builder.delete(0, labelIndex + 1);
            }
            // Adds whatever remains after the last comma, so a label with no comma yields one
            // entry.
            strings.add(builder.toString());

            // labelColor is split the same way, and its entries are paired with label entries by
            // position.
            builder = new StringBuilder(labelColor);
            List<String> strings1 = new ArrayList<>();
            while ((labelIndex = builder.indexOf(",")) != -1) {
                strings1.add(builder.substring(0, labelIndex));
                builder.delete(0, labelIndex + 1);
            }
            strings1.add(builder.toString());
            // Expects labelColor to hold at least as many entries as label: "a,b" with "red,blue"
            // gives AnchorLabel(0, "a", "red") and AnchorLabel(0, "b", "blue").
            for (int i = 0; i < strings.size(); i++) {
                labels.add(new AnchorLabel(0, strings.get(i), strings1.get(i)));
            }

        }

        return labels;
    }

    /**
     * Setters returning this allow chains such as setHeight(h).setWeight(w).setCity(c).
     */
    public SelfUserInfo setHeight(String height) {
        this.height = height;
        return this;
    }

    public SelfUserInfo setWeight(String weight) {
        this.weight = weight;
        return this;
    }

    public SelfUserInfo setVideoPrice(int videoPrice) {
        this.videoPrice = videoPrice;
        return this;
    }

    public SelfUserInfo setLine(String line) {
        this.line = line;
        return this;
    }

    public SelfUserInfo setLinePrice(int linePrice) {
        this.linePrice = linePrice;
        return this;
    }

    public SelfUserInfo setProvince(String province) {
        this.province = province;
        return this;
    }

    public SelfUserInfo setCity(String city) {
        this.city = city;
        return this;
    }

    /**
     * Returns void, so it has to come last in a chain of setters.
     */
    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }
}
