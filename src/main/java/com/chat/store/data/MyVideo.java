/*
 * Holds one video entry parsed by Gson from JSON keys such as id, uid, likes and isprivate, on top
 * of the shared video fields that BaseVideo supplies. createAdd builds a placeholder entry marked
 * by id -1 instead of parsed data. Equality and hashing use id, uid, title and href together, so
 * entries can be matched in collections.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 单个视频
 */
public class MyVideo extends BaseVideo {
    @SerializedName("id")
    private int id;
    @SerializedName("uid")
    private int uid;
    @SerializedName("likes")
    private int likes;
    @SerializedName("views")
    private int views;
    @SerializedName("shares")
    private int shares;
    @SerializedName("status")
    private int status;
    @SerializedName("isprivate")
    private int isPrivate;
    @SerializedName("coin")
    private int coin;


    /**
     * The inherited canSee field is set to 1 for every instance, including ones Gson builds
     * through this constructor.
     */
    public MyVideo() {
        super();
        canSee = 1;
    }

    /**
     * 创建添加视频图标
     */
    public static MyVideo createAdd() {
        // A real parsed video is not expected to carry id -1, so callers can tell the placeholder
        // apart by checking getId() == -1.
        MyVideo myVideo = new MyVideo();
        myVideo.id = -1;
        return myVideo;
    }

    @SerializedName("reason")
    private String reason;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public int getLikes() {
        return likes;
    }

    public int getViews() {
        return views;
    }

    public int getShares() {
        return shares;
    }

    public int getStatus() {
        return status;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public int getCoin() {
        return coin;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Only the exact value 1 counts as private, so a raw isprivate of 2 returns false.
     */
    public boolean isPrivate() {
        return isPrivate == 1;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MyVideo myVideo = (MyVideo) o;
        // title and href come from BaseVideo, and Objects.equals lets either side be null without
        // throwing.
        return id == myVideo.id &&
                uid == myVideo.uid &&
                Objects.equals(title, myVideo.title) &&
                Objects.equals(href, myVideo.href);
    }

    @Override
    public int hashCode() {
        // Hashes the same four values equals compares, so equal videos always land in the same
        // hash bucket.
        return Objects.hash(id, uid, title, href);
    }

    /**
     * Always returns true, whatever value the canSee field holds.
     */
    @Override
    public boolean canSee() {
        return true;
    }
}
