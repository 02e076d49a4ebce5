/*
 * Callbacks the single-profile presenter uses: a profile or a grid list once loaded, the viewer's
 * own info when the response includes it, and an error message.
 */
package unnamed;

import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.responses.GridUserResponse;
import com.dalvonex.app.models.responses.ProfileResponse;

/** What UserProfilePresenter reports back to the legacy single-profile screen. */
public interface UserProfileView {
    void onProfileLoaded(ProfileResponse response);
    void onGridUsersLoaded(GridUserResponse gridUserResponse);
    void onOwnInfoUpdated(OwnInfo ownInfo);
    void refreshProfileHeader();
    void showError(String error);
    void closeWithResult();
    void goBack();
}
