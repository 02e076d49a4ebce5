package unnamed;

import com.dalvonex.app.models.entities.OwnInfo;

/**
 * The home screen's hold on the legacy matches tab. The home screen's names (refreshFeed,
 * refreshOnResume, refreshOnUpdate, onUpdated, showAnimation) are the tab's own members.
 */
public interface MatchesEventsInterface {
    void refreshMatches();
    void refreshIfStale();
    void refreshEmptyState();
    void onRefreshed(boolean showNarrowIntro);
    void scrollToTop();
    void setOwnInfo(OwnInfo ownInfo);
    void showActionAnimation(int iconRes, String text);

    default void refreshFeed() { refreshMatches(); }
    default void refreshOnResume() { refreshIfStale(); }
    default void refreshOnUpdate() { refreshEmptyState(); }
    default void onUpdated(boolean updated) { onRefreshed(updated); }
    default void showAnimation(int iconRes, String text) { showActionAnimation(iconRes, text); }
}
