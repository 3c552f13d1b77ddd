/*
 * Gson-mapped photo with two thumbnail addresses and two integer flags for privacy and visibility,
 * plus boolean views of those flags.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

public class BasePhoto {
    @SerializedName("thumb")
    protected String thumb;//缩略图
    @SerializedName("thumb_s")
    protected String thumbS;//缩略图
    @SerializedName("isprivate")
    protected int  isPrivate;//是否私密照 1是
    @SerializedName("cansee")
    protected int  canSee;//是否能看 1是

    public BasePhoto() {
    }

    public BasePhoto(String thumb, String thumbS, int isPrivate, int canSee) {
        this.thumb = thumb;
        this.thumbS = thumbS;
        this.isPrivate = isPrivate;
        this.canSee = canSee;
    }

    public String getThumb() {
        return thumb;
    }

    public String getThumbS() {
        return thumbS;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    /**
     * Only the value 1 counts as private; 0, 2 or any other number gives false. The raw int from
     * getIsPrivate can therefore hold values this method folds into false.
     */
    public boolean isPrivate() {
        return isPrivate == 1;
    }

    public int getCanSee() {
        return canSee;
    }

    /**
     * Follows the same rule as isPrivate: the result is true only when canSee is exactly 1.
     */
    public boolean canSee() {
        return canSee == 1;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setThumbS(String thumbS) {
        this.thumbS = thumbS;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setCanSee(int canSee) {
        this.canSee = canSee;
    }
}
