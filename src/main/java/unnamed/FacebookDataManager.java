package unnamed;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The legacy Facebook folio's calls: a profile's Facebook data (facebook_data/facebook_folio) and
 * the own choice to show it on the profile (facebook_data). A folio that cannot be loaded closes the screen.
 */
public class FacebookDataManager {
    private final FacebookFeedView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public FacebookDataManager(FacebookFeedView view) { this.view = view; }

    public void fetchFbData(String refId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ref_id", refId);
        view.showProgress();
        LegacyCall.run(disposables, AisleApiService.getInstance().getFacebookData(params), r -> {
            view.hideProgress();
            view.onFacebookDataLoaded(r);
        }, m -> { view.hideProgress(); view.onBackClicked(); });
    }

    public void updateDisplayFbData(boolean displayFbData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("display_fb_data", displayFbData);
        view.showFacebookDialog();
        LegacyCall.run(disposables, AisleApiService.getInstance().showFacebookData(params), r -> {
            view.dismissFacebookDialog();
            view.onFacebookToggled();
        }, m -> view.dismissFacebookDialog());
    }

    public void destroy() { disposables.clear(); }
}
