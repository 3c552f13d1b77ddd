/*
 * Holds another user's profile as parsed by Gson, with each field filled from the JSON key in its
 * @SerializedName annotation and exposed through getters. The numeric flags isLine and isAuth
 * become booleans by testing for exactly 1, while isAttent arrives as a JSON boolean. getLabels
 * builds a list of AnchorLabel objects from two parallel comma-separated strings on its first call
 * and caches it in labels. The only setters are setAttent, which returns this for chaining, and
 * setFansNum.
 */
package com.chat.store.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserOther {
    @SerializedName("id")
    private int id;
    @SerializedName("user_nickname")
    private String nickname;
    @SerializedName("sex")
    private int sex;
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
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("avatar_thumb")
    private String avatarThumb;
    @SerializedName("signature")
    private String signature;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("district")
    private String district;
    @SerializedName("voice_value")
    private int voicePrice;
    @SerializedName("video_value")
    private int videoPrice;
    @SerializedName("birthday")
    private long birthday;
    @SerializedName("is_line")
    private int isLine;
    @SerializedName("line_value")
    private int linePrice;
    @SerializedName("user_level")
    private int userLevel;
    @SerializedName("anchor_level")
    private int anchorLevel;
    @SerializedName("follow_num")
    private int followNum;
    @SerializedName("fans_num")
    private int fansNum;
    @SerializedName("is_attent")
    private boolean isAttent;
    @SerializedName("is_auth")
    private int isAuth;
    @SerializedName("occupation")
    private String occupation;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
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

    public int getVoicePrice() {
        return voicePrice;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getIsLine() {
        return isLine;
    }

    /**
     * True only when the raw value is exactly 1; 0, 2 or any other number gives false, while
     * getIsLine still returns the raw int.
     */
    public boolean isLine() {
        return isLine == 1;
    }

    public int getLinePrice() {
        return linePrice;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public boolean isAttent() {
        return isAttent;
    }

    /**
     * As with isLine, only a raw value of 1 counts as true.
     */
    public boolean isAuth() {
        return isAuth == 1;
    }

    /**
     * Cache for getLabels; it stays null until the first call and then holds one list instance,
     * which every later call returns, even when that list is empty.
     */
    private List<AnchorLabel> labels;

    // Pairs the comma-separated label texts with the comma-separated colors, built once.
    public List<AnchorLabel> getLabels() {
        // Once built, the list is never rebuilt, so all callers share the cached instance and can
        // alter it.
        if (labels == null) {
            labels = new ArrayList<>();

            // A null or empty label caches and returns an empty list, and labelColor is not read
            // at all in that case.
            if (TextUtils.isEmpty(label)) {
                return labels;
            }

            // Splits on each comma by cutting the prefix off the builder; empty pieces between
            // commas are kept, so "a,,b" yields "a", "" and "b".
            StringBuilder labelOrigin = new StringBuilder(label);
            List<String> labelTexts = new ArrayList<>();
            while (true) {
                int index = labelOrigin.indexOf(",");
                if (index == -1) {
                    break;
                }
                labelTexts.add(labelOrigin.substring(0, index));
                labelOrigin.delete(0, index + 1);
            }
            // The remainder after the last comma is added only if it is non-empty, so a trailing
            // comma as in "a,b," adds no empty text.
            if (labelOrigin.length() > 0) {
                labelTexts.add(labelOrigin.toString());
            }

            // A null labelColor is treated as empty, which gives no colors and therefore no
            // labels.
            labelOrigin = new StringBuilder(labelColor == null ? "" : labelColor);
            List<String> labelColors = new ArrayList<>();
            while (true) {
                int index = labelOrigin.indexOf(",");
                if (index == -1) {
                    break;
                }
                labelColors.add(labelOrigin.substring(0, index));
                labelOrigin.delete(0, index + 1);
            }
            if (labelOrigin.length() > 0) {
                labelColors.add(labelOrigin.toString());
            }

            // Pairs by index and stops at the shorter list: label "a,b,c" with colors "red,blue"
            // gives (a, red) and (b, blue), and "c" is dropped.
            for (int i = 0; i < labelTexts.size() && i < labelColors.size(); i++) {
                labels.add(new AnchorLabel(0, labelTexts.get(i), labelColors.get(i)));
            }
        }
        return labels;
    }

    /**
     * Returns this so the call can be chained.
     */
    public UserOther setAttent(boolean attent) {
        isAttent = attent;
        return this;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public String getOccupation() {
        return occupation;
    }
}
