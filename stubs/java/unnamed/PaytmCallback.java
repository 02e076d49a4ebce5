/*
 * Only onTransactionResponse must be implemented; each other event has an empty default body, so
 * an event a screen does not override is dropped.
 */
package unnamed;

import android.os.Bundle;

/** Stand-in for the Paytm checkout SDK's transaction callback; each screen overrides the events it handles. */
public interface PaytmCallback {
    void onTransactionResponse(Bundle response);
    default void onTransactionCancelled(String message, Bundle response) {}
    default void onTransactionCancelled() {}
    default void onNetworkUnavailable() {}
    default void onAuthenticationFailed(String message) {}
    default void onBackPressedCancel() {}
    default void onBackPressedFromPage() {}
    default void onUiError(String message) {}
    default void onWebPageError(int code, String message, String failingUrl) {}
    default void onPageError(int code, String message, String failingUrl) {}
    default void onPaymentError(String message) {}
    default void onTransactionFailedMessage(String message) {}
    default void onTransactionFailed(String message, Bundle response) {}
    default void onNetworkNotAvailable() {}
    default void onClientAuthenticationFailed(String message) {}
    default void onBackPressedCancelTransaction() {}
    default void onErrorLoadingWebPage(int code, String message, String failingUrl) {}
    default void onTransactionCancel(String message, Bundle response) {}
    default void onUiErrorOccurred(String message) {}
    default void networkNotAvailable() {}
    default void someUIErrorOccurred(String message) {}
}
