/*
 * Maps a JSON payload of ten string fields, each under a key identical to its field name, through
 * Gson. The class exposes only getters and has no setters or constructor arguments, so its fields
 * can only be filled by Gson's reflective deserialization; an object built with the constructor
 * returns null from every getter.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class PayuModel {

    @SerializedName("merchant_id")
    private String merchant_id;

    @SerializedName("product_description")
    private String product_description;

    @SerializedName("merchant_key")
    private String merchant_key;

    @SerializedName("first_name")
    private String first_name;

    @SerializedName("email")
    private String email;

    @SerializedName("mobile_number")
    private String mobile_number;

    @SerializedName("furl")
    private String furl;

    @SerializedName("surl")
    private String surl;

    @SerializedName("transaction_id")
    private String transaction_id;

    /**
     * Read as a plain string and handed out unchanged; this class neither produces nor checks it.
     */
    @SerializedName("server_hash")
    private String server_hash;

    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getFurl() {
        return furl;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_key() {
        return merchant_key;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getProduct_description() {
        return product_description;
    }

    public String getServer_hash() {
        return server_hash;
    }

    public String getSurl() {
        return surl;
    }

    public String getTransaction_id() {
        return transaction_id;
    }
}
