package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the gift list.
 */
public class Gift {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("thumb")
    private String thumb;//礼物图标
    @SerializedName("needcoin")
    private int needCoin;//单价
    @SerializedName("swf")
    private String swf;//SVGA 动画地址

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public int getNeedCoin() {
        return needCoin;
    }

    public String getSwf() {
        return swf;
    }
}
