package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Pairs a product id with its purchase token under the JSON keys "product_id" and
 * "purchase_token", and both values pass through unchanged.
 */
public class PurchaseListHash {
    @SerializedName("product_id")
    private String product_id;
    /**
     * The Java name differs from its JSON key, so renaming the field leaves the JSON unchanged.
     */
    @SerializedName("purchase_token")
    private String purchasesToken;

    public String getProduct_id() {
        return product_id;
    }

    public String getPurchasesToken() {
        return purchasesToken;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setPurchasesToken(String purchasesToken) {
        this.purchasesToken = purchasesToken;
    }
}
