/*
 * Chat contact entry parsed by Gson, holding id, nickname, avatar, sex, birthday, location, coin
 * and last online time. Identity depends only on id: equals and hashCode ignore every other field.
 * Setters return this, so an entry can also be built by hand in one chained expression.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UserChat {
    @SerializedName("id")
    private int id;
    @SerializedName("user_nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("sex")
    private int sex;
    @SerializedName("birthday")
    private long birthday;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("coin")
    private int coin;
    @SerializedName("last_online_time")
    private long lastOnlineTime;
    @SerializedName("avatar_thumb")
    private String avatarThumb;

    /**
     * Two entries with the same id are equal even when nickname or avatar differ, so a set keeps
     * one entry per id and a list remove call matches by id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserChat userChat = (UserChat) o;
        return id == userChat.id;
    }

    @Override
    public int hashCode() {
        // Uses only id, matching equals, so equal entries share a hash code.
        return Objects.hash(id);
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public int getCoin() {
        return coin;
    }

    public long getLastOnlineTime() {
        return lastOnlineTime;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    /**
     * hashCode derives from id, so change id only while the entry is not held in a hash-based
     * collection, or later lookups will miss it.
     */
    public UserChat setId(int id) {
        this.id = id;
        return this;
    }

    public UserChat setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public UserChat setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public UserChat setSex(int sex) {
        this.sex = sex;
        return this;
    }

    public UserChat setBirthday(long birthday) {
        this.birthday = birthday;
        return this;
    }

    public UserChat setProvince(String province) {
        this.province = province;
        return this;
    }

    public UserChat setCity(String city) {
        this.city = city;
        return this;
    }

    /**
     * coin is a plain int and the setter stores whatever value it is given.
     */
    public UserChat setCoin(int coin) {
        this.coin = coin;
        return this;
    }

    public UserChat setLastOnlineTime(long lastOnlineTime) {
        this.lastOnlineTime = lastOnlineTime;
        return this;
    }

    public UserChat setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
        return this;
    }
}
