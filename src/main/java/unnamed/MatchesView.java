/*
 * Callbacks the matches tab implements. From MatchesPresenter, a matches load ends with
 * hideProgress and hideShimmer, then either hideError and the data or showError. showEmpty comes
 * before onMatchesLoaded, so the tab still gets an empty result.
 */
package unnamed;

import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.LiveSettings;
import com.dalvonex.app.models.entities.LiveUser;
import com.dalvonex.app.models.entities.MatchesUserHash;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.responses.GridUserResponse;
import com.dalvonex.app.models.responses.PaymentInfoResponse;

import java.util.List;

/** What MatchesPresenter reports back to the legacy matches tab. */
public interface MatchesView {
    void showProgress();
    void hideProgress();
    void hideShimmer();
    void showEmpty();
    void showError();
    void hideError();
    void onMatchesLoaded(MatchesUserHash matchesUserHash);
    void showFemaleList(List<GridUserModel> gridUserModels);
    void onLiveUsersLoaded(List<LiveUser> liveUsers, LiveSettings liveSettings, JoinRoomResponse speakerInfo, boolean nextCalled);
    void onUserResponseLoaded(GridUserResponse response, boolean hasTopBar, boolean fromCancelReport);
    void onOwnInfoLoaded(OwnInfo ownInfo);
    void onPaymentInfoLoaded(PaymentInfoResponse paymentInfoResponse);
    /**
     * MatchesPresenter calls this after a successful pauseAccount, and calls onUserResponseLoaded
     * with both flags false after resetting preferences.
     */
    void activateAccount();
    void activateProfile();
    void onProfileActivated();
}
