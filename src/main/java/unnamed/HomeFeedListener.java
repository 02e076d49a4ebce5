package unnamed;

import com.dalvonex.app.models.entities.OwnInfo;

/** What HomeActivity tells its home list: tab shown, refreshes, own info, and the profile pager's moves. */
public interface HomeFeedListener {
    void onPageShown();
    void onResumeRefresh();
    void reloadFromSearch();
    void scrollToTop();
    void onOwnInfoLoaded(OwnInfo ownInfo);
    /** The shown profile was removed (liked or passed): the next one opens. */
    void onUserRemoved(int indexOfRemoved);
    /** The pager moved on from the profile at index. */
    void onItemClicked(int index);
}
