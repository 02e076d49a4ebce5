// Stand-in for com.cashfree.pg.ui.api.CFPaymentComponent (Cashfree PG SDK, not served): the payment
// modes offered in the checkout, which the stand-in gateway shows no screen for.
package com.cashfree.pg.ui.api;

public class CFPaymentComponent {
    public enum CFPaymentModes { CARD, UPI, WALLET, NB }

    public static class CFPaymentComponentBuilder {
        public CFPaymentComponentBuilder add(CFPaymentModes mode) { return this; }

        public CFPaymentComponent build() { return new CFPaymentComponent(); }
    }
}
