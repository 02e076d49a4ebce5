package unnamed;

import android.os.Bundle;

import com.dalvonex.app.di.AppApplication;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The legacy matches tab's calls: the matches (users/matches_list_v3, with whether the microphone
 * may be used for live rooms), pausing the account, resetting the preferences, and the history of
 * actions taken on the shown profiles (analytics).
 */
public class MatchesPresenter {
    private final MatchesView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean recordPermission;

    public MatchesPresenter(MatchesView view, boolean recordPermission) {
        this.view = view;
        this.recordPermission = recordPermission;
    }

    public void setRecordPermission(boolean recordPermission) { this.recordPermission = recordPermission; }

    /** page null reads the first page. */
    public void fetchMatches(Integer page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page == null ? 1 : page);
        params.put("record_permission", recordPermission);
        view.showProgress();
        LegacyCall.run(disposables, AisleApiService.getInstance().getMatchesScroll(params), hash -> {
            view.hideProgress();
            view.hideShimmer();
            view.hideError();
            if (hash.getUserModels() == null || hash.getUserModels().isEmpty()) view.showEmpty();
            view.onMatchesLoaded(hash);
        }, message -> { view.hideProgress(); view.hideShimmer(); view.showError(); });
    }

    public void pauseAccount() {
        LegacyCall.run(disposables, AisleApiService.getInstance().pauseAccount(), r -> view.activateAccount(), message -> view.showError());
    }

    public void resetPreferences() {
        LegacyCall.run(disposables, AisleApiService.getInstance().resetPref(new HashMap<>()),
                r -> view.onUserResponseLoaded(r, false, false), message -> view.showError());
    }

    /** The actions taken on the profiles shown (status_array) go to analytics as one event. */
    public void logEvent(HashMap<String, Object> params) {
        Object history = params.get("status_array");
        Bundle bundle = new Bundle();
        bundle.putInt("count", history instanceof List ? ((List<?>) history).size() : 0);
        AppApplication.instance.eventLogger.logEvent("profile_history", bundle);
    }

    /** Calls still running are dropped. */
    public void stopPolling() { disposables.clear(); }

    public void release() { disposables.dispose(); }
}
