/*
 * Read-only Gson model of one purchasable plan or pack, holding only getters and no setters or
 * derived values. Prices come in two forms: display strings such as amount_str,
 * discounted_amount_str and amount_monthly, and plain int amounts in price and discounted_amount,
 * and nothing here keeps the two in agreement. Separate int plan ids are kept for different
 * payment channels, next to a string product id and a discounted product id. The class implements
 * java.io.Serializable, and every field is a String or int, so an instance can be carried whole
 * through Java serialization, for example as a Bundle extra.
 */
package com.dalvonex.app.models.entities;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PaymentInfoModel implements Serializable {

    /**
     * The JSON key amount_monthly_str fills a field named without the _str suffix, read through
     * getAmount_monthly.
     */
    @SerializedName("amount_monthly_str")
    private String amount_monthly;
    @SerializedName("google_plan_id")
    private int google_plan_id;
    @SerializedName("discounted_amount_str")
    private String discounted_amount_str;
    @SerializedName("amount_str")
    private String amount_str;
    @SerializedName("discounted_product_id")
    private String discounted_product_id;
    @SerializedName("plan_type")
    private String plan_type;
    @SerializedName("cashfree_plan_id")
    private int cashfree_plan_id;
    @SerializedName("boost_count")
    private int boost_count;
    @SerializedName("period")
    private int period;
    /**
     * The JSON key product_id fills production_id, read through getProduction_id.
     */
    @SerializedName("product_id")
    private String production_id;
    @SerializedName("plan_id")
    private int plan_id;
    @SerializedName("giftcard_msg")
    private String giftcard_msg;
    @SerializedName("payment_type")
    private String payment_type;
    @SerializedName("save_value")
    private String save_value;
    @SerializedName("name_v1")
    private String name_v1;
    @SerializedName("black_banner_text")
    private String black_banner_text;
    /**
     * Int amounts default to 0 when their keys are absent, so 0 cannot be told apart from a
     * missing value.
     */
    @SerializedName("discounted_amount")
    private int discounted_amount;
    @SerializedName("price")
    private int price;
    @SerializedName("count")
    private int count;

    public String getAmount_monthly() {
        return amount_monthly;
    }

    public String getAmount_str() {
        return amount_str;
    }

    public String getBlack_banner_text() {
        return black_banner_text;
    }

    public int getBoost_count() {
        return boost_count;
    }

    public int getCashfree_plan_id() {
        return cashfree_plan_id;
    }

    public int getCount() {
        return count;
    }

    public int getDiscounted_amount() {
        return discounted_amount;
    }

    public String getDiscounted_amount_str() {
        return discounted_amount_str;
    }

    public String getDiscounted_product_id() {
        return discounted_product_id;
    }

    public String getGiftcard_msg() {
        return giftcard_msg;
    }

    public int getGoogle_plan_id() {
        return google_plan_id;
    }

    public String getName_v1() {
        return name_v1;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public int getPeriod() {
        return period;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public String getPlan_type() {
        return plan_type;
    }

    public int getPrice() {
        return price;
    }

    public String getProduction_id() {
        return production_id;
    }

    public String getSave_value() {
        return save_value;
    }

}
