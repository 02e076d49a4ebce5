/*
 * Every call goes through LegacyCall with one shared CompositeDisposable that detach clears.
 * Loading invites shows the shimmer around the request, then reports the report options, the list
 * or its absence, and whether more pages exist. Invitations are answered by invite id. Likes are
 * answered by ref_id and then trigger a full reload instead of a local update. Failures of the
 * answer calls go to onError.
 */
package unnamed;

import com.dalvonex.app.models.entities.GridUserModel;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The legacy invitations screen's calls: the received invitations (invites/all_requests), accepting
 * or passing an invitation by its id, and liking back or passing a profile that liked the user (after
 * which the list is read again).
 */
public class InvitationPresenter {
    private final InvitationView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public InvitationPresenter(InvitationView view) { this.view = view; }

    public void fetchInvites() {
        view.showShimmer();
        LegacyCall.run(disposables, AisleApiService.getInstance().getInvitesList(new HashMap<>()), r -> {
            view.hideShimmer();
            if (r.getReportOptions() != null) view.onReportOptionsLoaded(r.getReportOptions());
            // A null list and an empty list are treated alike.
            if (r.getInvites() == null || r.getInvites().isEmpty()) view.onNoInvites();
            else view.onInvitesLoaded(r);
            // With total pages of 0 or 1 there is nothing more to page in. For example, totalPages
            // 1 ends paging right after this first load.
            if (r.getTotalPages() <= 1) view.onLastPageReached();
        }, message -> { view.hideShimmer(); view.onLoadFailed(); });
    }

    private static HashMap<String, String> byId(GridUserModel model) {
        HashMap<String, String> params = new HashMap<>();
        // The invite id goes as a string under the key id, so inviteId 42 is sent as "42".
        params.put("id", String.valueOf(model.getInviteId()));
        return params;
    }

    public void acceptInvite(GridUserModel model) {
        LegacyCall.run(disposables, AisleApiService.getInstance().acceptInvite(byId(model)), r -> view.onInviteAccepted(model), view::onError);
    }

    public void declineInvite(GridUserModel model) {
        LegacyCall.run(disposables, AisleApiService.getInstance().declineInvite(byId(model)), r -> view.onInviteDeclined(model), view::onError);
    }

    private static HashMap<String, Object> byRef(String refId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ref_id", refId);
        return params;
    }

    public void acceptLike(String refId) {
        // On success the whole list is read again, which shows the shimmer again, rather than
        // removing one row.
        LegacyCall.run(disposables, AisleApiService.getInstance().likeBack(byRef(refId)), r -> fetchInvites(), view::onError);
    }

    public void declineLike(String refId) {
        LegacyCall.run(disposables, AisleApiService.getInstance().passUser(byRef(refId)), r -> fetchInvites(), view::onError);
    }

    public void detach() { disposables.clear(); }
}
