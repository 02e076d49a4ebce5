package unnamed;

import com.dalvonex.app.di.AppApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The legacy menus' calls: the payment plans (payment/fetch_google_play_product_ids_v3) and the
 * own info (users/fetch_own_info), read again after a purchase; and the user id given to analytics once.
 */
public class SlideMenuPresenter {
    private final SlideMenuView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SlideMenuPresenter(SlideMenuView view) { this.view = view; }

    /** The two flags come back with the plans, for the caller to tell its requests apart. */
    public void loadPaymentInfo(boolean showPaymentInfo, boolean fromPurchase) {
        LegacyCall.run(disposables, AisleApiService.getInstance().getPaymentInfo(),
                info -> view.onPaymentInfoLoaded(info, showPaymentInfo, fromPurchase), view::showMessage);
    }

    public void refreshOwnInfo() {
        LegacyCall.run(disposables, AisleApiService.getInstance().getOwnInfo(), view::onOwnInfoLoaded, view::showMessage);
    }

    /** A subscription was just bought: the own info shows the new plan. */
    public void onSubscriptionReturned() {
        LegacyCall.run(disposables, AisleApiService.getInstance().getOwnInfo(), view::onOwnInfoUpdated, view::showMessage);
    }

    public void sendUserProperties(String ref) {
        FirebaseAnalytics.getInstance(AppApplication.instance).setUserId(ref);
        PrefsManager.getInstance().putBoolean("USER_PROPERTIES_SEND", true);
    }

    public void detach() { disposables.clear(); }
}
