package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** What BillingHelper tells the legacy payment screen that launched a Play purchase. */
public interface BillingListener {
    /** The purchases Play returned; the unacknowledged ones are acknowledged by the caller. */
    void onPurchasesFetched(List<Purchase> purchases);

    /** A purchase was acknowledged: its token goes to the server for verification. */
    void onPurchaseTokenReceived(String token, String productId, Boolean isSub);

    /** The user chose the alternative (non-Play) billing: the masked token for the server's order. */
    void onExternalTokenGenerated(String maskedId);

    void onPaymentCancelled();

    void onPaymentPending();

    void showPaymentError(String message);
}
