/*
 * Wraps each payment-related server call in LegacyCall.run on one shared CompositeDisposable and
 * routes the results to PaymentView callbacks. Most failures go through fail, which hides loading
 * and shows the message. Verification failures go to showPaymentError, and own-info and token
 * failures go to onRequestFailed. Both verification paths meet in onVerified, which sorts a
 * confirmed payment by its type.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvonex.app.models.entities.IntroQuestion;
import com.dalvonex.app.models.entities.MyStoryAbout;
import com.dalvonex.app.models.entities.PurchasesList;
import com.dalvonex.app.models.responses.BooleanResponse;
import com.dalvonex.app.restapi.AuthorisedRestApiService;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The legacy payment screens' server calls: plans (payment/fetch_google_play_product_ids_v3), orders
 * and their verification (Cashfree, Play), restore, boosts, the own info, the story and icebreaker,
 * the phone check and the Firebase custom token. A verification the server answers unpaid is
 * reported as a payment error.
 */
public class PaymentPresenter {
    private final PaymentView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PaymentPresenter(PaymentView view) { this.view = view; }

    /**
     * Every request goes through the same authorised service instance.
     */
    private static AuthorisedRestApiService api() { return AisleApiService.getInstance(); }

    public void fetchPaymentInfo(String fromScreen) {
        view.showLoading();
        // The same payment-info request feeds four callbacks, and only this one shows and hides
        // loading, though fail hides it for all four.
        LegacyCall.run(disposables, api().getPaymentInfo(), info -> { view.hideLoading(); view.onPaymentInfoReceived(info, fromScreen); }, this::fail);
    }

    public void fetchPaymentInfoForAvatar(String avatar, String fromScreen, boolean buyingExtraAskOut) {
        LegacyCall.run(disposables, api().getPaymentInfo(), info -> view.onPaymentInfoForAvatarReceived(info, avatar, fromScreen, buyingExtraAskOut), this::fail);
    }

    public void fetchConciergePlans() {
        LegacyCall.run(disposables, api().getPaymentInfo(), view::onConciergePlansReceived, this::fail);
    }

    public void fetchBoostPlans() {
        LegacyCall.run(disposables, api().getPaymentInfo(), view::onBoostPlansReceived, this::fail);
    }

    public void activateBoost() {
        LegacyCall.run(disposables, api().boostProfile(), r -> {
            if (r.isStatus()) view.onBoostActivated(); else view.showMessage(r.getMessage());
        }, this::fail);
    }

    /** A server order for the plan (Cashfree); the masked token of an alternative billing goes with it. */
    public void createPayment(int planId, int conversationId, String maskedId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("plan_id", planId);
        // Optional fields are left out rather than sent empty: plan 7 with conversation 0 and no
        // token sends only {plan_id: 7}.
        if (conversationId > 0) params.put("conversation_id", conversationId);
        if (maskedId != null) params.put("external_transaction_token", maskedId);
        view.showLoading();
        LegacyCall.run(disposables, api().getCashFreeOrderId(params), r -> { view.hideLoading(); view.onCashFreeOrderCreated(r); }, this::fail);
    }

    public void verifyGooglePurchase(HashMap<String, Object> params, Boolean isSub, String fromScreen) {
        // A null isSub counts as false through Boolean.TRUE.equals. Failures go straight to
        // showPaymentError, not through fail, so loading is not hidden here.
        LegacyCall.run(disposables, api().verifySubscription(params), r -> onVerified(r, Boolean.TRUE.equals(isSub), true), view::showPaymentError);
    }

    public void verifyOrder(HashMap<String, String> params, boolean isExtraAskOut, String fromScreen) {
        // An extra ask-out order is treated as a one-off purchase, and any other verified order as
        // a subscription.
        LegacyCall.run(disposables, api().verifySubscriptionCashFree(params), r -> onVerified(r, !isExtraAskOut, false), view::showPaymentError);
    }

    private void onVerified(BooleanResponse r, boolean isSubscription, boolean isGooglePlay) {
        // A false status means an unpaid or rejected payment, and handling stops here before any
        // success callback.
        if (!r.isStatus()) {
            view.showPaymentError(r.getMessage());
            return;
        }
        // This check stands alone, so an exclusivity payment also continues to the subscription or
        // purchase branch below. Matching ignores case: "BOOST" and "boost" both go to
        // onBoostPurchased, which then skips the other two branches.
        if ("exclusivity".equalsIgnoreCase(r.getPayment_type())) view.onExclusivityPaymentVerified();
        if ("boost".equalsIgnoreCase(r.getPayment_type())) view.onBoostPurchased(r.getBoost_left());
        else if (isSubscription) view.onSubscriptionPurchased(true, r);
        else view.onPurchaseVerified(r, isGooglePlay);
        // Runs after every confirmed payment, whichever branch ran, with the raw type, which may
        // be null.
        view.onPaymentCompleted(r.getPayment_type());
    }

    /** Play purchases go to the server by token; without any, the Cashfree payments are restored. */
    public void restorePurchases(PurchasesList purchases, ConstraintLayout rootLayout) {
        // Success reports a subscription with sendAnalytics false, unlike a fresh purchase; both
        // failure paths show the error on the given layout.
        LegacyCall.run(disposables, purchases != null ? api().restoreSubscription(purchases) : api().restoreSubscriptionCashFree(), r -> {
            if (r.isStatus()) view.onSubscriptionPurchased(false, r); else view.showError(r.getMessage(), rootLayout);
        }, message -> view.showError(message, rootLayout));
    }

    public void fetchUserInfo(boolean activityBackgroundState) {
        LegacyCall.run(disposables, api().getOwnInfo(), view::onOwnInfoReceived, message -> view.onRequestFailed());
    }

    public void updateAbout(String about) {
        // The updated details are delivered first, and then the profile is marked as updated.
        LegacyCall.run(disposables, api().editMyStory(new MyStoryAbout(about)), r -> { view.onUserDetailReceived(r); view.onProfileUpdated(true); }, this::fail);
    }

    public void fetchIntroQuestions() {
        LegacyCall.run(disposables, api().getIntroQuestions(), r -> view.onIntroQuestionsReceived(r.getIntroQuestions()), this::fail);
    }

    public void saveIntroQuestion(IntroQuestion question, String answer) {
        HashMap<String, Object> params = new HashMap<>();
        // The answer is saved with both the question's id and its text.
        params.put("question_id", question.getQuestion_id());
        params.put("question", question.getQuestion());
        params.put("answer", answer);
        LegacyCall.run(disposables, api().updateIntroduction(params), view::onUserDetailReceived, this::fail);
    }

    public void verifyPhoneNumber(String token) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        LegacyCall.run(disposables, api().updatePhoneNumber(params), r -> view.onVerificationCompleted(), this::fail);
    }

    public void requestFirebaseToken() {
        LegacyCall.run(disposables, api().getFirebaseCustomToken(), view::onFirebaseTokenReceived, message -> view.onRequestFailed());
    }

    /** The custom-token sign-in failed: the screen goes on without the realtime events. */
    public void handleFirebaseAuthFailure() {
        // Reported through the same onRequestFailed as a failed token request.
        view.onRequestFailed();
    }

    private void fail(String message) {
        view.hideLoading();
        view.showMessage(message);
    }

    /**
     * Clears the shared container passed to every call; unlike dispose, clear leaves it usable for
     * later calls.
     */
    public void detach() { disposables.clear(); }
}
