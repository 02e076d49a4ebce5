package unnamed;

import com.dalvonex.app.models.responses.LikedUserModelResponse;

/**
 * The legacy liked/passed profiles screen as a LikesView: LikedUsersPresenter's callbacks reach the
 * screen under its own names.
 */
public interface YourLikedView extends LikesView {
    void onLikedUsersLoaded(LikedUserModelResponse response, boolean isRefresh);
    void showProgress();
    void hideProgress();
    void showLoadMoreProgress();
    void stopRefreshing();
    void onAccountActivated();
    void onIntroAnswered();

    @Override
    default void onLikesLoaded(LikedUserModelResponse response, boolean isRefresh) { onLikedUsersLoaded(response, isRefresh); }

    @Override
    default void onRefreshStarted() { showProgress(); }

    @Override
    default void onRefreshFinished() {
        hideProgress();
        stopRefreshing();
    }
}
