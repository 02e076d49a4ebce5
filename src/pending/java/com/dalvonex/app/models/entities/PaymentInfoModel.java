package com.dalvonex.app.models.entities;

import java.io.Serializable;

import unnamed.b88;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape.
 * Adding, removing or retyping a field makes copies serialized before the change fail to read
 * back.
 */
public class PaymentInfoModel implements Serializable {

    /**
     * Display text from the _str keys. The int price and discounted_amount fields carry numbers
     * separately, so the two forms are not derived from each other here.
     */
    @b88("amount_monthly_str")
    private String amount_monthly;
    @b88("google_plan_id")
    private int google_plan_id;
    @b88("discounted_amount_str")
    private String discounted_amount_str;
    @b88("amount_str")
    private String amount_str;
    @b88("discounted_product_id")
    private String discounted_product_id;
    @b88("plan_type")
    private String plan_type;
    @b88("cashfree_plan_id")
    private int cashfree_plan_id;
    @b88("boost_count")
    private int boost_count;
    @b88("period")
    private int period;
    /**
     * Filled from the product_id key, although the field and its getter say production.
     */
    @b88("product_id")
    private String production_id;
    @b88("plan_id")
    private int plan_id;
    @b88("giftcard_msg")
    private String giftcard_msg;
    @b88("payment_type")
    private String payment_type;
    @b88("save_value")
    private String save_value;
    @b88("name_v1")
    private String name_v1;
    @b88("black_banner_text")
    private String black_banner_text;
    @b88("discounted_amount")
    private int discounted_amount;
    @b88("price")
    private int price;
    @b88("count")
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
