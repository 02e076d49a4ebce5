/*
 * Holds the request fields exchanged as JSON through Gson, where each private String field maps to
 * a snake_case key identical to its own name. Every field has a matching getter and setter, and
 * the class does no validation, formatting or computation, so values pass through exactly as they
 * are set or received. Callers can fill it with setters and serialize it, or read it after
 * deserializing, in any order, and any field never set stays null.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class PaytmModel {

    @SerializedName("mid")
    private String mid;

    /**
     * Kept as a String rather than a number, so no parsing or rounding happens here. A value such
     * as "199.00" is sent back exactly as given, trailing zeros included.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("customer_id")
    private String customer_id;

    @SerializedName("order_id")
    private String order_id;

    @SerializedName("mobile_number")
    private String mobile_number;

    @SerializedName("email")
    private String email;

    @SerializedName("channel_id")
    private String channel_id;

    @SerializedName("callback_url")
    private String callback_url;

    @SerializedName("payment_type_id")
    private String payment_type_id;
    @SerializedName("auth_mode")
    private String auth_mode;
    @SerializedName("payment_mode_only")
    private String payment_mode_only;
    @SerializedName("industry_type_id")
    private String industry_type_id;
    /**
     * Stored and returned as an opaque string; nothing in this class computes it or checks it
     * against the other fields, so whoever builds the object must set it consistently with them.
     */
    @SerializedName("checksum")
    private String checksum;
    @SerializedName("theme")
    private String theme;

    /**
     * Unlike the other keys, this one and "theme" are plain single words, but they follow the same
     * rule of key equal to field name.
     */
    @SerializedName("website")
    private String website;

    /**
     * The accessors below are plain field reads and writes, listed alphabetically rather than in
     * field order; none of them copies, trims or defaults its value.
     */
    public String getAmount() {
        return amount;
    }

    public String getAuth_mode() {
        return auth_mode;
    }

    public String getCallback_url() {
        return callback_url;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getEmail() {
        return email;
    }

    public String getIndustry_type_id() {
        return industry_type_id;
    }

    public String getMid() {
        return mid;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPayment_mode_only() {
        return payment_mode_only;
    }

    public String getPayment_type_id() {
        return payment_type_id;
    }

    public String getTheme() {
        return theme;
    }

    public String getWebsite() {
        return website;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAuth_mode(String auth_mode) {
        this.auth_mode = auth_mode;
    }

    public void setCallback_url(String callback_url) {
        this.callback_url = callback_url;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIndustry_type_id(String industry_type_id) {
        this.industry_type_id = industry_type_id;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPayment_mode_only(String payment_mode_only) {
        this.payment_mode_only = payment_mode_only;
    }

    public void setPayment_type_id(String payment_type_id) {
        this.payment_type_id = payment_type_id;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
