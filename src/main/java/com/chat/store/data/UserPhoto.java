/*
 * Holds a user's photo entry parsed by Gson, adding id, uid, views and coin to the fields of
 * BasePhoto. Setters return this for chaining.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UserPhoto extends BasePhoto {
    @SerializedName("id")
    private int id;
    @SerializedName("uid")
    private int uid;
    @SerializedName("views")
    private int views;
    @SerializedName("coin")
    private int coin;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public int getViews() {
        return views;
    }

    public int getCoin() {
        return coin;
    }

    public UserPhoto setId(int id) {
        this.id = id;
        return this;
    }

    public UserPhoto setUid(int uid) {
        this.uid = uid;
        return this;
    }

    public UserPhoto setViews(int views) {
        this.views = views;
        return this;
    }

    public UserPhoto setCoin(int coin) {
        this.coin = coin;
        return this;
    }

    /**
     * Equality covers the four own fields plus the inherited isPrivate, canSee and thumb; because
     * it uses getClass rather than instanceof, a subclass instance never equals a UserPhoto.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserPhoto userPhoto = (UserPhoto) o;
        return id == userPhoto.id &&
                uid == userPhoto.uid &&
                views == userPhoto.views &&
                isPrivate == userPhoto.isPrivate &&
                coin == userPhoto.coin &&
                canSee == userPhoto.canSee &&
                Objects.equals(thumb, userPhoto.thumb);
    }

    /**
     * Hashes exactly the fields that equals compares, so equal photos hash alike in sets and maps.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, uid, thumb, views, isPrivate, coin, canSee);
    }
}
