package unnamed;

import io.reactivex.disposables.CompositeDisposable;

/** Loads the preference questions (preferences.json) for the application form's philosophy step, while started. */
public class PhilosophyPresenter {
    private final PreferencesView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PhilosophyPresenter(PreferencesView view) { this.view = view; }

    public void start() {
        LegacyCall.run(disposables, AisleApiService.getInstance().getPreferenecesList(),
                r -> view.onPreferencesLoaded(r.getPreferenceReponseModels()), view::onError);
    }

    public void stop() { disposables.clear(); }
}
