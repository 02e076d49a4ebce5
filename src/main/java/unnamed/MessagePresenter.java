package unnamed;

import android.app.Activity;

import com.dalvonex.app.models.responses.MessageCombinedResponse;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The conversations tab: the connections with their last messages (combined_messages_hidden_list)
 * page by page, the active linked users, the likes received (list_likes_received_v1) opened as
 * profiles, unmatching, marking a conversation read, and the unseen-events counts (events.json).
 * The last loaded first page is kept, so loadMatches shows it again at once.
 */
public class MessagePresenter {
    private static MessageCombinedResponse lastFirstPage;
    private final MessageView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** The host activity is not needed for these calls. */
    public MessagePresenter(MessageView view, Activity host) {
        this.view = view;
    }

    public void fetchMessages(HashMap<String, String> params, int page) {
        params.put("page", String.valueOf(page));
        view.showLoading();
        LegacyCall.run(disposables, AisleApiService.getInstance().getMessagesList(params), response -> {
            view.hideLoading();
            if (page == 1) lastFirstPage = response;
            if (response.getMessageListResponse() != null && response.getMessageListResponse().getReportOptions() != null) {
                view.onReportOptionsLoaded(response.getMessageListResponse().getReportOptions());
            }
            view.onMessagesLoaded(response);
        }, message -> {
            view.hideLoading();
            view.showError(message);
        });
    }

    public void fetchMoreMessages(HashMap<String, String> params, int page) {
        params.put("page", String.valueOf(page));
        LegacyCall.run(disposables, AisleApiService.getInstance().getMessagesList(params),
                view::onMoreMessagesLoaded, message -> view.onMoreMessagesFailed());
    }

    /** Hands the view the last loaded first page (null lists when none was loaded); the view fetches page 1 after it. */
    public void loadMatches() {
        MessageCombinedResponse cached = lastFirstPage;
        view.onCachedMessagesLoaded(cached != null && cached.getMessageListResponse() != null ? cached.getMessageListResponse().getMessages() : null,
                cached != null && cached.getActiveLinkedUsers() != null ? cached.getActiveLinkedUsers().getUsers() : null);
    }

    public void fetchActiveLinkedUsers(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        LegacyCall.run(disposables, AisleApiService.getInstance().getActiveLinkedResponse(params), response -> {
            view.setActiveLinkedUsersPaging(response.getTotal_pages(), page);
            view.onActiveLinkedUsersLoaded(response);
        }, message -> view.onActiveLinkedUsersFailed());
    }

    /** The likes received after the cursor; null when none follow. */
    public void fetchGridUsers(String nextCursor) {
        HashMap<String, String> params = new HashMap<>();
        if (nextCursor != null) params.put("nextCursor", nextCursor);
        LegacyCall.run(disposables, AisleApiService.getInstance().userLikesReceived(params),
                view::onGridUsersLoaded, message -> {
                    view.showError(message);
                    view.onGridUsersFailed();
                });
    }

    public void unmatch(int conversationId, int pos) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("conversation_id", conversationId);
        view.showProgressDialog();
        LegacyCall.run(disposables, AisleApiService.getInstance().unMatch(params), response -> {
            view.hideProgressDialog();
            view.onUnmatched(pos);
        }, message -> {
            view.hideProgressDialog();
            view.showError(message);
        });
    }

    public void markAsRead(String refId) {
        LegacyCall.run(disposables, AisleApiService.getInstance().readOneMessage(refId), response -> { }, message -> { });
    }

    /** Reads the unseen counts; unseen connections are logged by the view. */
    public void refreshEvents() {
        LegacyCall.run(disposables, AisleApiService.getInstance().getUserEventsResponse(), events -> {
            EventsCache.setEventsResponse(events);
            if (events.getUnseen_connected_users() > 0) view.logUnseenConnections();
        }, message -> view.onEventsError());
    }

    public void detachView() { disposables.clear(); }
}
