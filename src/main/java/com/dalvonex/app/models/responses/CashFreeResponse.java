/*
 * Gson model for a payment-order reply: request parameters as a string map, plus session, order,
 * link, token, stage and channel strings. The class has no setters, so its values come from
 * deserialization.
 */
package com.dalvonex.app.models.responses;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class CashFreeResponse {

    public HashMap<String, String> getRequest_params() {
        return request_params;
    }

    /**
     * Gson builds this map from a JSON object whose values must be strings; the getter above
     * returns this same map, so a caller's edits change this response.
     */
    @SerializedName("request_params")
    private HashMap<String, String> request_params;

    @SerializedName("payment_session_id")
    private String paymentSessionId;

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("payment_link")
    private String cashfreeWebLink;

    @SerializedName("cftoken")
    private String cftoken;

    @SerializedName("stage")
    private String stage;

    @SerializedName("channel")
    private String channel;

    public String getPaymentSessionId() {
        return paymentSessionId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCashfreeWebLink() {
        return cashfreeWebLink;
    }

    public String getCftoken() {
        return cftoken;
    }

    public String getStage() {
        return stage;
    }

    public String getChannel() {
        return channel;
    }
}
