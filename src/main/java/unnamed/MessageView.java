/*
 * Callbacks through which the conversation list receives message pages, cached data, paging,
 * likes, unmatch results, event errors and loading states.
 */
package unnamed;

import com.dalvonex.app.models.entities.LinkedUserModel;
import com.dalvonex.app.models.entities.MessagesList;
import com.dalvonex.app.models.entities.ReportOptions;
import com.dalvonex.app.models.responses.GridUserResponse;
import com.dalvonex.app.models.responses.LinkedUserResponse;
import com.dalvonex.app.models.responses.MessageCombinedResponse;

import java.util.List;

/** What MessagePresenter reports to the conversations list. */
public interface MessageView {
    void onMessagesLoaded(MessageCombinedResponse messageCombinedResponse);
    void onMoreMessagesLoaded(MessageCombinedResponse messageCombinedResponse);
    void onMoreMessagesFailed();
    /**
     * Either list is null when no first page has been loaded yet or that page lacked it;
     * MessagePresenter passes the active linked users as the second list.
     */
    void onCachedMessagesLoaded(List<MessagesList> availableMessagesList, List<LinkedUserModel> hiddenMessagesList);
    void onActiveLinkedUsersLoaded(LinkedUserResponse linkedUserResponse);
    void onActiveLinkedUsersFailed();
    /**
     * Called with the total pages and the page just requested, before onActiveLinkedUsersLoaded
     * for the same response.
     */
    void setActiveLinkedUsersPaging(int totalPages, int pageCount);
    void onHiddenLinkedUsersLoaded(LinkedUserResponse linkedUserResponse);
    void onHiddenLinkedUsersFailed();
    void onGridUsersLoaded(GridUserResponse gridUserResponse);
    void onGridUsersFailed();
    void onUnmatched(int pos);
    /**
     * Called only from a fetchMessages response that carries report options, and before
     * onMessagesLoaded.
     */
    void onReportOptionsLoaded(List<ReportOptions> reportOptions);
    void onEventsError();
    void logUnseenConnections();
    void onRefreshRequested();
    void showLoading();
    void hideLoading();
    void showError(String message);
    void showProgressDialog();
    void hideProgressDialog();
}
