/*
 * Wraps one list call between a loading start and a loading finish, then forwards either the
 * response or the failure message to the callback. The call is held in a CompositeDisposable that
 * detach clears, which disposes it.
 */
package unnamed;

import com.dalvonex.app.models.responses.FieldConstantsResponse;

import io.reactivex.disposables.CompositeDisposable;

/** Loads the profile fields' options (fields/list_all) for an onboarding step. */
public class FieldConstantsPresenter {
    public interface Callback {
        void onLoadingStarted();
        void onLoadingFinished();
        void onFieldConstantsLoaded(FieldConstantsResponse response);
        void showMessage(String message);
    }

    private final Callback callback;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public FieldConstantsPresenter(Callback callback) { this.callback = callback; }

    public void load() {
        // Finished is reported on both the success and the failure path, so the loader is taken
        // down either way.
        callback.onLoadingStarted();
        LegacyCall.run(disposables, AisleApiService.getInstance().getFieldList(), r -> {
            callback.onLoadingFinished();
            callback.onFieldConstantsLoaded(r);
        }, m -> {
            callback.onLoadingFinished();
            callback.showMessage(m);
        });
    }

    public void detach() { disposables.clear(); }
}
