/*
 * Each load goes through LegacyCall.run with the shared disposables, and every failure becomes a
 * message on the view.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The legacy search's lists: the advanced search fields (fields/advanced_search_list), a faith's
 * communities and a country's states; refresh tells the dialog to redraw once they arrive.
 */
public class SearchPresenter {
    private final SearchView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SearchPresenter(SearchView view) { this.view = view; }

    public void loadFieldConstants() {
        view.showProgress();
        LegacyCall.run(disposables, AisleApiService.getInstance().getFieldListAdvance(), r -> { view.hideProgress(); view.onFieldConstantsLoaded(r); },
                m -> { view.hideProgress(); view.showMessage(m); });
    }

    public void loadCommunities(String faithId, boolean refresh) {
        // No progress is shown for communities or states. On failure only the message appears and
        // onDataRefreshed is skipped.
        LegacyCall.run(disposables, AisleApiService.getInstance().getCommunities(faithId), r -> {
            view.onCommunitiesLoaded(r.getCommunities());
            // With refresh false only onCommunitiesLoaded is called; loadStates follows the same
            // rule.
            if (refresh) view.onDataRefreshed();
        }, view::showMessage);
    }

    public void loadStates(String countryId, boolean refresh) {
        LegacyCall.run(disposables, AisleApiService.getInstance().getStatesList(countryId), r -> {
            view.onStatesLoaded(r.getRegions());
            if (refresh) view.onDataRefreshed();
        }, view::showMessage);
    }

    /**
     * Cancels pending loads; clear keeps the presenter usable.
     */
    public void detach() { disposables.clear(); }
}
