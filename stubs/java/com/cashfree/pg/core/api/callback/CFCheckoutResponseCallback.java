// Stand-in for com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback (Cashfree PG SDK, not served).
package com.cashfree.pg.core.api.callback;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

public interface CFCheckoutResponseCallback {
    void onPaymentVerify(String orderID);

    void onPaymentFailure(CFErrorResponse cfErrorResponse, String orderID);
}
