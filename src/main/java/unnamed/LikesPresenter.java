package unnamed;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

/** The likes-received tab: the likes (list_likes_received_v1) page by page, and the invites waiting (invites/all_requests). */
public class LikesPresenter {
    private final LikesView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LikesPresenter(LikesView view) { this.view = view; }

    /** From the cursor, or the first page when it is null; isResetData replaces the list. */
    public void fetchLikes(String nextCursor, boolean isResetData) {
        HashMap<String, String> params = new HashMap<>();
        if (nextCursor != null) params.put("nextCursor", nextCursor);
        if (nextCursor == null) view.onLoadingStarted();
        LegacyCall.run(disposables, AisleApiService.getInstance().userLikesReceived(params), response -> {
            view.onRefreshFinished();
            view.onLikesLoaded(response, isResetData);
            if (response.getNextCursor() == null) view.onNoUsers();
        }, message -> {
            view.onRefreshFinished();
            view.onNoUsers();
        });
    }

    /** The invites waiting; the first of them opens, so an empty list reports nothing. */
    public void fetchInvites() {
        LegacyCall.run(disposables, AisleApiService.getInstance().getInvitesList(new HashMap<>()), response -> {
            if (response.getReportOptions() != null) view.setReportOptions(response.getReportOptions());
            if (response.getInvites() != null && !response.getInvites().isEmpty()) view.onInvitesLoaded(response);
        }, view::onError);
    }

    public void detach() { disposables.clear(); }
}
