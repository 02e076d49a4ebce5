package unnamed;

import com.dalvonex.app.models.entities.OwnInfo;

/** What HomeActivity tells its menu tab: the latest own info and avatar. */
public interface MenuFragmentInterface {
    void onOwnInfoUpdated(OwnInfo ownInfo);
    void loadAvatar(String avatarUrl);
}
