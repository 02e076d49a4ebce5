package unnamed;

import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.ReportOptions;
import com.dalvonex.app.models.responses.GridUserResponse;
import com.dalvonex.app.models.responses.InviteListResponse;
import com.dalvonex.app.models.responses.LikedUserModelResponse;

import java.util.List;

/**
 * What the likes presenters report: LikesPresenter to the likes-received tab, LikedUsersPresenter
 * to the sent and passed lists. Each screen takes the reports of its presenter; the rest do nothing.
 */
public interface LikesView {
    default void onLikesLoaded(GridUserResponse gridUserResponse, boolean isResetData) {}
    default void onInvitesLoaded(InviteListResponse invites) {}
    default void onNoUsers() {}
    default void setReportOptions(List<ReportOptions> reportOptions) {}
    default void onLikesLoaded(LikedUserModelResponse likesResponse, boolean isRefresh) {}
    default void onReportOptionsLoaded(List<ReportOptions> reportOptions) {}
    default void onOwnInfoLoaded(OwnInfo ownInfo) {}
    default void onEmpty() {}
    default void onContentReady() {}
    default void onRefreshStarted() {}
    default void onLoadingStarted() {}
    default void onRefreshFinished() {}
    default void onError(String error) {}
}
