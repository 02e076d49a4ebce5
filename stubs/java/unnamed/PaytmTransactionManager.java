package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Paytm checkout SDK's payment service. No payment app or gateway is here: a
 * transaction fails (TXN_FAILURE) unless a test has marked its ORDER_ID paid with markPaid.
 */
public class PaytmTransactionManager {
    private static final Set<String> paidOrders = new HashSet<>();
    private PaymentOrder order;

    /** Only a test's own call marks an order paid. */
    public static synchronized void markPaid(String orderId) {
        paidOrders.add(orderId);
    }

    public void initialize(PaymentOrder order, Object certificate) {
        this.order = order;
    }

    public void startTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG, PaytmCallback callback) {
        Bundle response = new Bundle();
        for (String key : new String[]{"MID", "ORDER_ID", "TXN_AMOUNT"}) response.putString(key, order.getParams().get(key));
        boolean paid;
        synchronized (PaytmTransactionManager.class) {
            paid = paidOrders.contains(order.getParams().get("ORDER_ID"));
        }
        response.putString("STATUS", paid ? "TXN_SUCCESS" : "TXN_FAILURE");
        response.putString("RESPMSG", paid ? "Txn Success" : "Payment not completed");
        if (paid) callback.onTransactionResponse(response);
        else callback.onTransactionFailed("Payment not completed", response);
    }
}
