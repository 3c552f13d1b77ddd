/*
 * Gson model of recharge data: the user's total coins spent, the current coins, the purchasable
 * rules and the payment methods. Each Rule describes one priced package and bases equality on a
 * subset of its fields.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class Charge {

    @SerializedName("consumption")
    private int consumption; // 累计消费金币数
    @SerializedName("coin")
    private int coin; // 当前金币数
    @SerializedName("rules")
    private List<Rule> rules;
    @SerializedName("paylist")
    private List<PayType> payTypes;

    public int getConsumption() {
        return consumption;
    }

    public int getCoin() {
        return coin;
    }

    public List<Rule> getRules() {
        return rules;
    }

    public List<PayType> getPayTypes() {
        return payTypes;
    }

    public static class PayType {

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

    public static class Rule {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        /**
         * The price is kept as the string sent by the server and is not parsed into a number.
         */
        @SerializedName("money")
        private String money; // 价格
        @SerializedName("coin")
        private int coin;
        @SerializedName("product_id")
        private String productId;
        @SerializedName("give")
        private int give;
        @SerializedName("charge_type")
        private String chargeType;
        @SerializedName("is_limit")
        private int isLimit;
        @SerializedName("discount_ratio")
        private int discountRatio; // 折扣率

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public int getCoin() {
            return coin;
        }

        public String getProductId() {
            return productId;
        }

        public int getGive() {
            return give;
        }

        public String getChargeType() {
            return chargeType;
        }

        public int getIsLimit() {
            return isLimit;
        }

        public int getDiscountRatio() {
            return discountRatio;
        }

        /**
         * Only id, coin, name, money and productId are compared. give, chargeType, isLimit and
         * discountRatio are ignored, so two rules that differ only in discount are equal.
         * Objects.equals treats two null names or prices as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Rule rule = (Rule) o;
            return id == rule.id && coin == rule.coin && Objects.equals(name, rule.name) && Objects.equals(money, rule.money) && Objects.equals(productId, rule.productId);
        }

        /**
         * Hashes exactly the fields that equals compares, so equal rules land in the same HashMap
         * or HashSet bucket. A field added to one method has to be added to the other.
         */
        @Override
        public int hashCode() {
            return Objects.hash(id, name, money, coin, productId);
        }
    }
}
