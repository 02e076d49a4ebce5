/*
 * Fetches the liked or the passed profile list, chosen once by the constructor flag, and reports
 * each page to a LikesView through LegacyCall, so results arrive on the main thread. After each
 * answer it records which paging mode applies. Callers read hasPrimaryCursor to choose between
 * loadLikes and loadSecondaryLikes for the next page, and call detach to drop calls still running.
 */
package unnamed;

import com.dalvonex.app.models.responses.LikedUserModelResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import retrofit2.Response;

/**
 * The profiles the user liked (list_request_sent) or passed (list_all_passed), page by page. Pages
 * follow one cursor (nextCursor) while the server gives one; otherwise its two secondary cursors.
 */
public class LikedUsersPresenter {
    private final LikesView view;
    private final boolean passedList;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean primaryCursor = true;

    public LikedUsersPresenter(LikesView view, boolean passedList) {
        this.view = view;
        this.passedList = passedList;
    }

    public boolean hasPrimaryCursor() { return primaryCursor; }

    /** From the cursor, or the first page when it is null; isRefresh replaces the list. */
    public void loadLikes(String nextCursor, boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        if (nextCursor != null) params.put("nextCursor", nextCursor);
        // A null cursor means the first page, which always replaces the list, whatever isRefresh
        // says.
        if (nextCursor == null) view.onRefreshStarted();
        load(params, nextCursor == null || isRefresh);
    }

    public void loadSecondaryLikes(String nextCursor1, String nextCursor2) {
        HashMap<String, String> params = new HashMap<>();
        if (nextCursor1 != null) params.put("nextCursor_1", nextCursor1);
        if (nextCursor2 != null) params.put("nextCursor_2", nextCursor2);
        // Secondary pages always append.
        load(params, false);
    }

    private void load(Map<String, String> params, boolean isRefresh) {
        Observable<Response<LikedUserModelResponse>> call = passedList
                ? AisleApiService.getInstance().passedUserResponse(params)
                : AisleApiService.getInstance().likedUserResponse(params);
        LegacyCall.run(disposables, call, response -> {
            // Primary mode holds while a nextCursor comes back, and also when no cursor at all
            // comes back. For example, nextCursor null, nextCursor_1 "a" and nextCursor_2 null
            // give false, so the next page goes through loadSecondaryLikes.
            primaryCursor = response.getNextCursor() != null || (response.getNextCursor_1() == null && response.getNextCursor_2() == null);
            view.onRefreshFinished();
            view.onContentReady();
            if (response.getReport_options() != null) view.onReportOptionsLoaded(response.getReport_options());
            if (response.getOwnInfo() != null) view.onOwnInfoLoaded(response.getOwnInfo());
            view.onLikesLoaded(response, isRefresh);
            // Empty is reported only for a replacing load, after the list was handed over, so an
            // empty later page does not trigger it.
            if (isRefresh && (response.getUserModels() == null || response.getUserModels().isEmpty())) view.onEmpty();
        }, message -> {
            view.onRefreshFinished();
            view.onError(message);
        });
    }

    public void detach() { disposables.clear(); }
}
