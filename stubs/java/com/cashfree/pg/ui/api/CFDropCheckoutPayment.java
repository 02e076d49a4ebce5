// Stand-in for com.cashfree.pg.ui.api.CFDropCheckoutPayment (Cashfree PG SDK, not served).
package com.cashfree.pg.ui.api;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.exception.CFException;

public class CFDropCheckoutPayment {
    private final CFSession session;

    private CFDropCheckoutPayment(CFSession session) { this.session = session; }

    public CFSession getCfSession() { return session; }

    public static class CFDropCheckoutPaymentBuilder {
        private CFSession session;

        public CFDropCheckoutPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        /**
         * The modes and the theme are dropped here; the Cashfree SDK keeps both for its checkout.
         */
        public CFDropCheckoutPaymentBuilder setCFUIPaymentModes(CFPaymentComponent component) { return this; }

        public CFDropCheckoutPaymentBuilder setCFNativeCheckoutUITheme(CFTheme theme) { return this; }

        public CFDropCheckoutPayment build() throws CFException {
            if (session == null) throw new CFException("session missing");
            return new CFDropCheckoutPayment(session);
        }
    }
}
