package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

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

    private BillingHelper(Context context) {
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases()
                .setListener((result, purchases) -> { }).build();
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
}
