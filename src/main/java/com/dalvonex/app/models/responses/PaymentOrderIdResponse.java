/*
 * Holds the order id and customer id that a payment order call returns, read from "order_id" and
 * "customer_id". Both are strings, both are null when absent, and both have setters.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

public class PaymentOrderIdResponse {

    @SerializedName("order_id")
    private String orderID;
    @SerializedName("customer_id")
    private String customer_id;

    public String getCustomer_id() {
        return customer_id;
    }

    public String getOrderID() {
        return orderID;
    }

    /*********************SETTERS*****************************/
    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
