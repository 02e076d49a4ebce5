// Stand-in for com.cashfree.pg.ui.api.CFPaymentGatewayService (Cashfree PG SDK, not served). No
// payment screen: doPayment answers "payment not completed" to the checkout callback, unless a test
// has called markPaid for that order, in which case the order is reported for verification.
package com.cashfree.pg.ui.api;

import android.content.Context;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import java.util.HashSet;
import java.util.Set;

public class CFPaymentGatewayService {
    private static final CFPaymentGatewayService INSTANCE = new CFPaymentGatewayService();
    private final Set<String> paidOrders = new HashSet<>();
    private CFCheckoutResponseCallback callback;

    public static CFPaymentGatewayService getInstance() { return INSTANCE; }

    public void setCheckoutCallback(CFCheckoutResponseCallback callback) throws CFException { this.callback = callback; }

    public void markPaid(String orderId) { paidOrders.add(orderId); }

    public void doPayment(Context context, CFDropCheckoutPayment payment) throws CFException {
        String orderId = payment.getCfSession().getOrderId();
        if (callback == null) return;
        if (paidOrders.remove(orderId)) callback.onPaymentVerify(orderId);
        else callback.onPaymentFailure(new CFErrorResponse("FAILED", "payment not completed"), orderId);
    }
}
