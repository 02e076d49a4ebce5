package unnamed;

import com.dalvonex.app.models.entities.OwnInfo;

/**
 * The home screen's hold on the legacy edit-profile tab: new own info, scroll to top, reload. The
 * home screen's names are the edit screen's onOwnInfoLoaded, resetScrollPosition and refreshUser.
 */
public interface EditFragmentInterface {
    void onOwnInfoLoaded(OwnInfo ownInfo);
    void resetScrollPosition();
    void refreshUser();

    default void setOwnInfo(OwnInfo ownInfo) { onOwnInfoLoaded(ownInfo); }
    default void scrollToTop() { resetScrollPosition(); }
    default void refreshProfile() { refreshUser(); }
}
