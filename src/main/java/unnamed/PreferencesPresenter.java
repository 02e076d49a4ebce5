/*
 * Requests the preference list once for each loadPreferences call and passes the list inside the
 * response to the view. A failure goes to showMessage, which does nothing unless the view
 * overrides it. detach drops a pending call.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;

/** Loads the preference questions (preferences.json) for the legacy preferences screen. */
public class PreferencesPresenter {
    private final PreferencesView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PreferencesPresenter(PreferencesView view) { this.view = view; }

    public void loadPreferences() {
        LegacyCall.run(disposables, AisleApiService.getInstance().getPreferenecesList(),
                r -> view.onPreferencesLoaded(r.getPreferenceReponseModels()), view::showMessage);
    }

    public void detach() { disposables.clear(); }
}
