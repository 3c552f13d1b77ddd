/*
 * Represents a photo record with an id, an owner id, a view count, a status, a coin value and a
 * reason text. It extends BasePhoto, which supplies canSee and thumb. Equality uses id, uid and
 * thumb, so lists can match entries by those three values.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class MyPhoto extends BasePhoto {
    @SerializedName("id")
    private int id;
    @SerializedName("uid")
    private int uid;
    @SerializedName("views")
    private int views;
    @SerializedName("status")
    private int status;
    @SerializedName("coin")
    private int coin;
    @SerializedName("reason")
    private String reason;

    /**
     * Each instance starts with canSee at 1, including instances Gson creates, because Gson calls
     * this no-argument constructor before applying JSON values.
     */
    public MyPhoto() {
        canSee = 1;
    }

    /**
     * Returns an entry with id -1 and all other values at their defaults, so it differs from any
     * parsed photo whose id is not -1.
     */
    public static MyPhoto createAdd() {
        MyPhoto myPhoto = new MyPhoto();
        myPhoto.id = -1;
        return myPhoto;
    }

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public int getViews() {
        return views;
    }

    public int getStatus() {
        return status;
    }

    public int getCoin() {
        return coin;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Compares only id, uid and thumb; views, status, coin and reason are ignored. hashCode uses
     * the same three values, so equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MyPhoto myPhoto = (MyPhoto) o;
        return id == myPhoto.id && uid == myPhoto.uid && Objects.equals(thumb, myPhoto.thumb);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, uid, thumb);
    }
}
