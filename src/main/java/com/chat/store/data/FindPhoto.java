/*
 * Holds a photo entry together with the profile of its owner, which the JSON carries under the
 * "uinfo" key. setPhoto copies a plain UserPhoto's values into this object, and getUserInfo
 * returns the nested profile. No setter exists for that profile, so only Gson fills it.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

public class FindPhoto extends UserPhoto {
    @SerializedName("uinfo")
    private UserInfo userInfo;

    /**
     * Copies seven values from the given photo through the inherited setters and leaves userInfo
     * as it was, so calling this on a parsed entry keeps its owner profile.
     */
    public void setPhoto(UserPhoto userPhoto) {
        setId(userPhoto.getId());
        setUid(userPhoto.getUid());
        setThumb(userPhoto.getThumb());
        setViews(userPhoto.getViews());
        setIsPrivate(userPhoto.getIsPrivate());
        setCoin(userPhoto.getCoin());
        setCanSee(userPhoto.getCanSee());
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        @SerializedName("id")
        private int id;
        @SerializedName("sex")
        private int sex;
        @SerializedName("user_nickname")
        private String nickname;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("signature")
        private String signature;

        public int getId() {
            return id;
        }

        public int getSex() {
            return sex;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSignature() {
            return signature;
        }
    }
}
