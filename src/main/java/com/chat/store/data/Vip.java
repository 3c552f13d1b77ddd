/*
 * Holds VIP state and free-use counts parsed by Gson; each setter returns this, so several fields
 * can be set in one chained expression.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can go through Java object serialization, and all fields
 * are primitives that serialize with no further work.
 */
public class Vip implements Serializable {
    @SerializedName("isvip")
    private int isVip;
    @SerializedName("endtime")
    private long endTime;
    @SerializedName("free_private_chat_num")
    private int chatCount;
    @SerializedName("free_video_num")
    private int previewVideoCount;
    @SerializedName("free_photo_num")
    private int previewPhotoCount;

    public int getIsVip() {
        return isVip;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getChatCount() {
        return chatCount;
    }

    public int getPreviewVideoCount() {
        return previewVideoCount;
    }

    public int getPreviewPhotoCount() {
        return previewPhotoCount;
    }

    /**
     * Stores the raw int; unlike the 1-means-true getters elsewhere in this package, no boolean
     * view is offered.
     */
    public Vip setIsVip(int isVip) {
        this.isVip = isVip;
        return this;
    }

    public Vip setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public Vip setChatCount(int chatCount) {
        this.chatCount = chatCount;
        return this;
    }

    public Vip setPreviewVideoCount(int previewVideoCount) {
        this.previewVideoCount = previewVideoCount;
        return this;
    }

    public Vip setPreviewPhotoCount(int previewPhotoCount) {
        this.previewPhotoCount = previewPhotoCount;
        return this;
    }
}
