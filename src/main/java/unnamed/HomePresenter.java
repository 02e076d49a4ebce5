package unnamed;

import com.dalvonex.app.models.entities.SearchModel;
import com.dalvonex.app.models.responses.GridUserResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The legacy home list: the profiles curated for the user (users/fetch_concierge_list), page by
 * page, narrowed by the search filters when a search is active, with the live rooms that come with it; and activating a
 * paused account.
 */
public class HomePresenter {
    private final HomeView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<Integer> tagIds = new ArrayList<>();

    public HomePresenter(HomeView view) { this.view = view; }

    /** The query of a list request: with an active search, each set filter of the model (unset ids are -1). */
    public HashMap<String, Object> buildSearchParams(SearchModel searchModel, boolean searchActive) {
        HashMap<String, Object> params = new HashMap<>();
        tagIds.clear();
        if (!searchActive || searchModel == null) return params;
        for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(searchModel).getAsJsonObject().entrySet()) {
            if (!e.getValue().isJsonPrimitive() || e.getValue().getAsString().equals("-1")) continue;
            params.put(e.getKey(), e.getValue().getAsString());
        }
        if (searchModel.getTag_id() >= 0) tagIds.add(searchModel.getTag_id());
        return params;
    }

    /** isSearch: the answer replaces the list; showLoading: the list shows its shimmer meanwhile; silent: errors are not shown. */
    public void fetchGridUsers(HashMap<String, Object> params, boolean isSearch, boolean showLoading, boolean silent) {
        if (showLoading) view.onSearchStarted();
        LegacyCall.run(disposables, AisleApiService.getInstance().getUserListResponse(params, tagIds), response -> {
            view.stopRefreshing();
            view.onGridUsersLoaded(response, isSearch);
            if (response.getFemaleList() != null && !response.getFemaleList().isEmpty()) view.showFemaleList(response.getFemaleList());
            if (response.getLiveUserList() != null) view.onLiveUsersLoaded(response.getLiveUserList(), response.getLiveSettings());
        }, message -> {
            view.stopRefreshing();
            view.hideFooter();
            if (!silent) view.showMessage(message);
        });
    }

    /** The next page after the cursor in params; an empty page ends the feed. */
    public void fetchNextPage(HashMap<String, Object> params) {
        LegacyCall.run(disposables, AisleApiService.getInstance().getUserListResponse(params, tagIds), response -> {
            if (response.getGridUserModelList() == null || response.getGridUserModelList().isEmpty()) view.onFeedEmpty();
            else view.onMoreGridUsersLoaded(response);
        }, message -> {
            view.onFeedEmpty();
            view.showMessage(message);
        });
    }

    /** Answers the paused-account dialog: activates the account again. */
    public void pauseAccount() {
        LegacyCall.run(disposables, AisleApiService.getInstance().activateAccount(), response -> view.onAccountActivated(), view::showMessage);
    }

    public void onDestroy() { disposables.clear(); }
}
