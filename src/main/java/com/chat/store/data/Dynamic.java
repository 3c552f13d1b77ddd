/*
 * Gson model of one feed post with its author, media lists, location, counts and follow flag. Most
 * getters return fields as parsed, while getPics chooses between full pictures and thumbnails.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Dynamic {
    @SerializedName("id")
    private int id;
    @SerializedName("uid")
    private int uid;
    @SerializedName("title")
    private String title;
    @SerializedName("addtime")
    private long addTime;
    @SerializedName("video_thumb")
    private String videoThumb;
    @SerializedName("thumbs")
    private List<String> thumbs;
    @SerializedName("pics")
    private List<String> pics;
    @SerializedName("href")
    private String href;
    @SerializedName("city")
    private String city;
    @SerializedName("length")
    private int length;                //动态视频时长
    @SerializedName("voice")
    private String voice;
    @SerializedName("likes")
    private int likes;
    @SerializedName("type")
    private int type;
    @SerializedName("comments")
    private String comments;
    @SerializedName("userinfo")
    private UserInfo userinfo;
    @SerializedName("isattent")
    private int isAttent;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getHref() {
        return href;
    }

    public String getCity() {
        return city;
    }

    public String getVoice() {
        return voice;
    }

    public int getLength() {
        return length;
    }

    public int getLikes() {
        return likes;
    }

    public String getComments() {
        return comments;
    }

    public int getType() {
        return type;
    }

    public int getIsAttent() {
        return isAttent;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public List<String> getThumbs() {
        return thumbs;
    }

    /**
     * First replaces a missing pics list with an empty one. It then returns pics only when pics
     * has the same size as thumbs, and otherwise returns thumbs, so the result always matches the
     * thumbnails in count. thumbs must be non-null, since its size is read. For example, 3 thumbs
     * and no pics make pics empty; 0 ≠ 3, so the 3 thumbs are returned. With 3 thumbs and 3 pics,
     * the pics are returned.
     */
    public List<String> getPics() {
        if (pics == null) {
            pics = new ArrayList<>();
        }
        if (thumbs.size() == pics.size()) return pics;
        return thumbs;
    }

    /**
     * Author data nested under the userinfo key. Its nickname is read from user_nickname, the same
     * key CmdMessage uses.
     */
    public static class UserInfo {
        @SerializedName("id")
        private int id;
        @SerializedName("user_nickname")
        private String nickname;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("avatar_thumb")
        private String avatarThumb;
        @SerializedName("sex")
        private String sex;
        @SerializedName("birthday")
        private long birthday;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAvatarThumb() {
            return avatarThumb;
        }

        public String getSex() {
            return sex;
        }

        public long getBirthday() {
            return birthday;
        }
    }
}
