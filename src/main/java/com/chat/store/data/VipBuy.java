/*
 * Holds a VIP purchase response parsed by Gson: the user's VIP state, a list of Product offers
 * from the "list" key and a list of Pay options from the "paylist" key. Gson fills the nested
 * static classes from each array element, and every getter returns its field as parsed. If a key
 * is missing from the JSON, Gson leaves the matching list null, so callers must check before
 * iterating.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipBuy {
    @SerializedName("isvip")
    private int isVip;
    @SerializedName("uid")
    private int uid;
    @SerializedName("endtime")
    private long endtime;
    @SerializedName("list")
    private List<Product> productList;
    @SerializedName("paylist")
    private List<Pay> payList;

    public int getUid() {
        return uid;
    }

    public int getIsVip() {
        return isVip;
    }

    public long getEndtime() {
        return endtime;
    }

    /**
     * Returns the parsed list itself, not a copy, so changes made by a caller are seen by later
     * calls.
     */
    public List<Product> getProductList() {
        return productList;
    }

    public List<Pay> getPayList() {
        return payList;
    }

    /**
     * One payment option; its id is a String, unlike the int id of Product.
     */
    public static class Pay {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("thumb")
        private String thumb;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }
    }

    /**
     * One purchasable offer; each price is carried both as a float (money, originalPrice) and as
     * ready-made text (moneyText, originalPriceText), and the free counts use the same free_* keys
     * as Vip.
     */
    public static class Product {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("free_private_chat_num")
        private int freePrivateChatNum;
        @SerializedName("free_video_num")
        private int freeVideoNum;
        @SerializedName("free_photo_num")
        private int freePhotoNum;
        @SerializedName("charge_id")
        private int chargeId;
        @SerializedName("charge_type")
        private String chargeType;
        @SerializedName("product_id")
        private String productId;
        @SerializedName("coin")
        private int coin;
        /**
         * Parsed as a float, so an amount such as 9.99 may not be exact in binary; moneyText holds
         * the text form from coin_money_text.
         */
        @SerializedName("coin_money")
        private float money;
        @SerializedName("original_price")
        private float originalPrice;
        /**
         * A float rather than an int, so a fractional value such as 0.5 parses without losing the
         * fraction.
         */
        @SerializedName("day")
        private float day;
        @SerializedName("limit_title")
        private String limitTitle;
        @SerializedName("coin_money_text")
        private String moneyText;
        @SerializedName("original_price_text")
        private String originalPriceText;
        @SerializedName("original_coin")
        private int originalCoin;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getFreePrivateChatNum() {
            return freePrivateChatNum;
        }

        public int getFreeVideoNum() {
            return freeVideoNum;
        }

        public int getFreePhotoNum() {
            return freePhotoNum;
        }

        public int getChargeId() {
            return chargeId;
        }

        public String getChargeType() {
            return chargeType;
        }

        public String getProductId() {
            return productId;
        }

        public int getCoin() {
            return coin;
        }

        public float getMoney() {
            return money;
        }

        public float getOriginalPrice() {
            return originalPrice;
        }

        public float getDay() {
            return day;
        }

        public String getLimitTitle() {
            return limitTitle;
        }

        public String getMoneyText() {
            return moneyText;
        }

        public String getOriginalPriceText() {
            return originalPriceText;
        }

        public int getOriginalCoin() {
            return originalCoin;
        }
    }
}
