/*
 * Holds a user's video entry parsed by Gson, with its own counters and flags on top of BaseVideo,
 * from which href and canSee come. Unlike UserPhoto, its setters return nothing and cannot be
 * chained.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UserVideo extends BaseVideo {
    @SerializedName("id")
    private int id;
    @SerializedName("uid")
    private int uid;
    @SerializedName("views")
    private int views;
    /**
     * Declared in this class, so the unqualified isPrivate in equals and hashCode resolves to this
     * field.
     */
    @SerializedName("isprivate")
    private int isPrivate;
    @SerializedName("coin")
    private int coin;
    @SerializedName("likes")
    private int likes;
    @SerializedName("shares")
    private int shares;
    @SerializedName("islike")
    private int isLike;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public int getViews() {
        return views;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public int getCoin() {
        return coin;
    }

    /**
     * Returns the href field inherited from BaseVideo.
     */
    @Override
    public String getHref() {
        return href;
    }

    public int getLikes() {
        return likes;
    }

    public int getShares() {
        return shares;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    /**
     * Only id, uid, views, isPrivate, coin and canSee are compared, so two videos that differ only
     * in likes, shares, isLike or href are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserVideo userVideo = (UserVideo) o;
        return id == userVideo.id &&
            uid == userVideo.uid &&
            views == userVideo.views &&
            isPrivate == userVideo.isPrivate &&
            coin == userVideo.coin &&
            canSee == userVideo.canSee;
    }

    /**
     * Uses the same six fields as equals, so equal objects always have equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, uid, views, isPrivate, coin, canSee);
    }
}
