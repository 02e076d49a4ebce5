// Stand-in for com.cashfree.pg.core.api.CFSession (Cashfree PG SDK, not served): the order to pay.
package com.cashfree.pg.core.api;

import com.cashfree.pg.core.api.exception.CFException;

public class CFSession {
    public enum Environment { SANDBOX, PRODUCTION }

    private final String orderId;

    private CFSession(String orderId) { this.orderId = orderId; }

    public String getOrderId() { return orderId; }

    public static class CFSessionBuilder {
        private String orderId;

        /**
         * Ignored in this stub, like setPaymentSessionID; the Cashfree SDK keeps both for the
         * payment.
         */
        public CFSessionBuilder setEnvironment(Environment environment) { return this; }

        public CFSessionBuilder setPaymentSessionID(String paymentSessionID) { return this; }

        public CFSessionBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public CFSession build() throws CFException { return new CFSession(orderId); }
    }
}
