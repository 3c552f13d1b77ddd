package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

/**
 * Fields every video shares, as BasePhoto is for photos. Also parsed and sent as itself.
 */
public class BaseVideo {
    @SerializedName("title")
    protected String title;
    @SerializedName("href")
    protected String href;//视频地址
    /**
     * 1 means viewable. canSee() treats every other value as not viewable.
     */
    @SerializedName("cansee")
    protected int canSee;//是否能看 1是

    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }

    public int getCanSee() {
        return canSee;
    }

    public boolean canSee() {
        return canSee == 1;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setCanSee(int canSee) {
        this.canSee = canSee;
    }
}
