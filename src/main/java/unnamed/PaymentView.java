/*
 * Callbacks the payment screens implement to receive plans, order and verification results,
 * restore outcomes, profile data and tokens, plus loading and error display.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvonex.app.models.entities.FirebaseCustomToken;
import com.dalvonex.app.models.entities.IntroQuestion;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.PaytmModel;
import com.dalvonex.app.models.entities.PayuModel;
import com.dalvonex.app.models.responses.BooleanResponse;
import com.dalvonex.app.models.responses.CashFreeResponse;
import com.dalvonex.app.models.responses.InviteSendResponse;
import com.dalvonex.app.models.responses.PaymentInfoResponse;
import com.dalvonex.app.models.responses.UserDetailResponse;

import java.util.List;

/** What PaymentPresenter reports back to the legacy payment screens (PaymentBaseActivity and its subclasses). */
public interface PaymentView {
    void showLoading();
    void hideLoading();
    void showMessage(String message);
    /**
     * PaymentPresenter uses this form, with the layout it was given, only for restore failures.
     */
    void showError(String error, ConstraintLayout rootLayout);
    /**
     * Receives failed verification requests and verification responses whose status is false.
     */
    void showPaymentError(String message);
    /**
     * Carries no message; it is sent when own info or the Firebase token cannot be fetched, or
     * when sign-in with that token fails.
     */
    void onRequestFailed();
    void onPayuOrderCreated(PayuModel payuModel);
    void startPaytmPayment(PaytmModel paytmModel, int planId, String fromScreen, String type);
    void onPaymentOrderCreated(String orderID, int planId, String description, String type, String amount, String fromScreen, String customerId);
    void onCashFreeOrderCreated(CashFreeResponse cashFreeResponse);
    void onPaymentInfoReceived(PaymentInfoResponse paymentInfoResponse, String from);
    void onPaymentInfoForAvatarReceived(PaymentInfoResponse paymentInfoResponse, String avatar, String fromScreen, boolean buyingExtraAskOut);
    void onConciergePlansReceived(PaymentInfoResponse paymentInfoResponse);
    void onBoostPlansReceived(PaymentInfoResponse paymentInfoResponse);
    /**
     * isGooglePlay tells a verified Play purchase apart from a verified Cashfree order.
     */
    void onPurchaseVerified(BooleanResponse booleanResponse, boolean isGooglePlay);
    /**
     * sendAnalytics is true after a verified subscription and false after a restore.
     */
    void onSubscriptionPurchased(boolean sendAnalytics, BooleanResponse booleanResponse);
    /**
     * Follows every confirmed verification, after the type-specific callback.
     */
    void onPaymentCompleted(String type);
    void onExclusivityPaymentVerified();
    void onExclusivityPurchaseSuccess();
    /**
     * Gets the number of boosts left as reported by the verifying response.
     */
    void onBoostPurchased(int boostsLeft);
    void onBoostActivated();
    void onUserDetailReceived(UserDetailResponse response);
    void onOwnInfoReceived(OwnInfo ownInfo);
    void onProfileUpdated(boolean updated);
    void onIntroQuestionsReceived(List<IntroQuestion> questions);
    void onFirebaseTokenReceived(FirebaseCustomToken token);
    void onVerificationCompleted();
    void onEventsReceived(EventsCache events);
    void onInviteSent(InviteSendResponse response);
}
