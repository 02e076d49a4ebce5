/*
 * Five lowercase provider constants; name() returns each exactly as written.
 */
package com.dalvonex.app.models.enums;

public enum PrimaryPayment {
    paytm, razorpay, googleplay, cashfree, payu
}
