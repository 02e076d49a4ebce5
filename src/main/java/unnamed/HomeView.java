/*
 * These are the callbacks a legacy home list implements. HomePresenter calls the list, page,
 * feed-end, activation, live-user, female-list, footer, refresh and message methods. The removal,
 * go-live, concierge and overlay methods are not called by HomePresenter.
 */
package unnamed;

import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.LiveSettings;
import com.dalvonex.app.models.entities.LiveUser;
import com.dalvonex.app.models.responses.GridUserResponse;

import java.util.List;

/** What HomePresenter reports to the legacy home list. */
public interface HomeView {
    void onGridUsersLoaded(GridUserResponse gridUserResponse, boolean isSearch);
    /**
     * Called only when the next page holds at least one profile.
     */
    void onMoreGridUsersLoaded(GridUserResponse gridUserResponse);
    void onSearchStarted();
    /**
     * Called both for an empty next page and when loading the next page fails.
     */
    void onFeedEmpty();
    void onAccountActivated();
    void onItemRemoved(int index);
    void showFemaleList(List<GridUserModel> gridUserModels);
    void onLiveUsersLoaded(List<LiveUser> liveUsers, LiveSettings liveSettings);
    void onGoLiveDone();
    void showConcierge();
    void dismissConcierge();
    void resetConciergeLoading();
    void hideFooter();
    void hideActivityOverlay();
    void stopRefreshing();
    void showMessage(String message);
}
