package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;

import com.dalvonex.app.di.AppApplication;

/**
 * The legacy screens' one Google Play billing client, connected when first asked for. Its
 * connection state is the last response code of the connection (0 when connected); until Play
 * answers, it reads as disconnected, so nothing is bought without it.
 */
public class BillingHelper implements BillingClientStateListener {
    private static BillingHelper instance;
    private final BillingClient billingClient;
    private int connectionState = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED;
    private BillingListener billingListener;

    private BillingHelper(Context context) {
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases()
                .setListener(this::onPurchasesUpdated).build();
        billingClient.startConnection(this);
    }

    public static synchronized BillingHelper getInstance() {
        if (instance == null) instance = new BillingHelper(AppApplication.instance);
        return instance;
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    public int getConnectionState() {
        return connectionState;
    }

    /** Whether Play billing can be used here: 0 when connected, else the failing response code. */
    public int getSupportState() {
        return connectionState;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult result) {
        connectionState = result.getResponseCode();
    }

    @Override
    public void onBillingServiceDisconnected() {
        connectionState = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED;
    }

    /** The screen that launched the last purchase hears its outcome. */
    public void setBillingListener(BillingListener listener) {
        billingListener = listener;
    }

    private void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (billingListener == null) return;
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) billingListener.onPaymentPending();
            }
            billingListener.onPurchasesFetched(purchases);
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            billingListener.onPaymentCancelled();
        } else {
            billingListener.showPaymentError(result.getDebugMessage());
        }
    }

    /** Opens Play's purchase sheet for the product (a subscription with its first offer), for this account. */
    public void launchBillingFlow(Activity activity, ProductDetails product, String userId, boolean isUpgrade, String externalToken) {
        BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product);
        if (product.getSubscriptionOfferDetails() != null && !product.getSubscriptionOfferDetails().isEmpty()) {
            params.setOfferToken(product.getSubscriptionOfferDetails().get(0).getOfferToken());
        }
        BillingFlowParams.Builder flow = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(params.build()));
        if (userId != null) flow.setObfuscatedAccountId(userId);
        billingClient.launchBillingFlow(activity, flow.build()); // a failure comes to onPurchasesUpdated too, which shows it
    }

    /** Acknowledges a bought product, then hands its token on for the server's verification. */
    public void acknowledgePurchase(String token, String productId, boolean isSub) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
        billingClient.acknowledgePurchase(params, result -> {
            if (billingListener == null) return;
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) billingListener.onPurchaseTokenReceived(token, productId, isSub);
            else billingListener.showPaymentError(result.getDebugMessage());
        });
    }

    /** Closes the connection to Play; the next getInstance connects again. */
    public void release() {
        billingClient.endConnection();
        synchronized (BillingHelper.class) { if (instance == this) instance = null; }
    }
}
