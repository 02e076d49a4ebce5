package unnamed;

import com.dalvonex.app.models.entities.PaytmModel;

/** The legacy payment web screen: loading and messages, a Paytm order to start, and the two payment results. */
public interface PaymentWebView {
    void showMessage(String message);
    void dismissLoading();
    void showLoading();
    void startPaytmPayment(PaytmModel paytmData, int payment_type);
    void onPaymentSucceeded();
    void onPaymentPurchased(double amount, String type, String currency);
}
