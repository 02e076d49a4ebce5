package unnamed;

import com.dalvonex.app.models.entities.OwnInfo;

/** What HomeActivity tells the sent and passed likes lists: refresh when shown again, own info, and the profile pager's moves. */
public interface LikesInterface {
    void onContentStale();
    void onOwnInfoLoaded(OwnInfo ownInfo);
    /** The shown profile was removed (liked or passed): the next one opens. */
    void onItemDismissed(int position);
    /** The pager moved on from the profile at position. */
    void onProfileSwiped(int position);
    void onLoadingMore();
    void onLoadingFinished();
}
