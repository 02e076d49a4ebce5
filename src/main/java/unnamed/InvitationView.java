/*
 * Callbacks the invitations screen implements: the shimmer pair around loading, the first and
 * later pages, the empty, cleared and last-page states, unseen invitations, report options, the
 * member accepted or declined, and load or message failures.
 */
package unnamed;

import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.ReportOptions;
import com.dalvonex.app.models.responses.InviteListResponse;

import java.util.List;

/** What InvitationPresenter reports back to the legacy invitations screen. */
public interface InvitationView {
    void showShimmer();
    void hideShimmer();
    void onInvitesLoaded(InviteListResponse invitationList);
    void onMoreInvitesLoaded(InviteListResponse invitationList);
    void onNoInvites();
    void onInvitesCleared();
    void onLastPageReached();
    void onUnseenInvitations();
    void onReportOptionsLoaded(List<ReportOptions> reportOptions);
    void onInviteAccepted(GridUserModel model);
    void onInviteDeclined(GridUserModel model);
    void onLoadFailed();
    void onError(String err);
}
