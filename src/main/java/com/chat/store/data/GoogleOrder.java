/*
 * Models a purchase order record as read from JSON: buyer and target user ids, amounts, order
 * number, type, status, creation time, an "ambient" value, bonus coins and a product id. It has
 * only getters, so its values come solely from deserialization.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

public class GoogleOrder {
    @SerializedName("uid")
    private int uid;
    @SerializedName("touid")
    private int touId;
    /**
     * money and coin arrive as strings while coin_give is an int, so a caller that needs
     * arithmetic on the first two must parse them itself.
     */
    @SerializedName("money")
    private String money;
    @SerializedName("coin")
    private String coin;
    @SerializedName("orderno")
    private String orderNo;
    @SerializedName("type")
    private int type;
    @SerializedName("status")
    private int status;
    @SerializedName("addtime")
    private int addTime;
    @SerializedName("ambient")
    private String ambient;
    @SerializedName("coin_give")
    private int coinGive;
    @SerializedName("product_id")
    private String productId;

    public int getUid() {
        return uid;
    }

    public int getTouId() {
        return touId;
    }

    public String getMoney() {
        return money;
    }

    public String getCoin() {
        return coin;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getAddTime() {
        return addTime;
    }

    public String getAmbient() {
        return ambient;
    }

    public int getCoinGive() {
        return coinGive;
    }

    public String getProductId() {
        return productId;
    }
}
