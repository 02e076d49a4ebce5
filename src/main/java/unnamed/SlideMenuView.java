package unnamed;

import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.UserModel;
import com.dalvonex.app.models.responses.PaymentInfoResponse;

/** What SlideMenuPresenter reports to the legacy menu screens; the hooks one menu has and another lacks do nothing by default. */
public interface SlideMenuView {
    void onPaymentInfoLoaded(PaymentInfoResponse paymentInfoResponse, boolean showPaymentInfo, boolean fromPurchase);
    void onOwnInfoLoaded(OwnInfo ownInfo);
    void onUserLoaded(UserModel userModel);
    void showMessage(String message);
    default void onOwnInfoUpdated(OwnInfo ownInfo) {}
    default void onEventsLoaded(EventsCache eventsCache) {}
    default void onAvatarUpdated(String avatarUrl) {}
    default void onConnectionLost() {}
    default void showProgress() {}
    default void hideProgress() {}
}
