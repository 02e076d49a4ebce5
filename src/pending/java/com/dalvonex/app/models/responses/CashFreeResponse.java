package com.dalvonex.app.models.responses;

import java.util.HashMap;

import unnamed.b88;

/**
 * Getter-only; no method here writes any field.
 */
public class CashFreeResponse {

    /**
     * Returns the stored map itself; edits by the caller change this response, and it may be null.
     */
    public HashMap<String, String> getRequest_params() {
        return request_params;
    }

    @b88("request_params")
    private HashMap<String, String> request_params;

    @b88("payment_session_id")
    private String paymentSessionId;

    @b88("order_id")
    private String orderId;

    @b88("payment_link")
    private String cashfreeWebLink;

    @b88("cftoken")
    private String cftoken;

    @b88("stage")
    private String stage;

    @b88("channel")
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
