/*
 * Holds a video entry together with its owner's profile, read from the "uinfo" key. setVideo
 * copies a plain UserVideo into this object, and getUserInfo returns the nested profile, which
 * only Gson fills. The profile type is nested here, separate from the one in FindPhoto, although
 * both read the same keys.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

public class FindVideo extends UserVideo {
    @SerializedName("uinfo")
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Copies eleven values from the given video through the inherited setters, covering the
     * counters and the like state; userInfo is left untouched, so a parsed owner profile survives
     * the copy.
     */
    public void setVideo(UserVideo userVideo) {
        setId(userVideo.getId());
        setUid(userVideo.getUid());
        setTitle(userVideo.getTitle());
        setHref(userVideo.getHref());
        setViews(userVideo.getViews());
        setLikes(userVideo.getLikes());
        setShares(userVideo.getShares());
        setIsLike(userVideo.getIsLike());
        setIsPrivate(userVideo.getIsPrivate());
        setCoin(userVideo.getCoin());
        setCanSee(userVideo.getCanSee());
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
