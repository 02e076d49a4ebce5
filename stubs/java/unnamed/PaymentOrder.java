package unnamed;

import java.util.HashMap;

/** Stand-in for the Paytm checkout SDK's order: the order parameters the app fills in (MID, ORDER_ID, TXN_AMOUNT, ...). */
public class PaymentOrder {
    private final HashMap<String, String> params;

    public PaymentOrder(HashMap<String, String> params) {
        this.params = params;
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
