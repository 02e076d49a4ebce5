package unnamed;

import com.dalvonex.app.models.entities.OwnInfo;

/** What HomeActivity tells its menu tab: the latest own info and avatar; a refresh or a dismissed prompt of the tab's own. */
public interface MenuFragmentInterface {
    void onOwnInfoUpdated(OwnInfo ownInfo);
    void loadAvatar(String avatarUrl);
    default void onRefresh() {}
    default void onDismissed() {}
}
