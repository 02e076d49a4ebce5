package unnamed;

import java.util.HashMap;

/** Stand-in for the Paytm checkout SDK's order, under the name the DFH screen uses. */
public class PaytmOrder extends PaymentOrder {
    public PaytmOrder(HashMap<String, String> params) {
        super(params);
    }
}
