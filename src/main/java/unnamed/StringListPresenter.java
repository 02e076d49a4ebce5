/*
 * Sends a multi-select screen's picked strings to updatePref as one parameter and reports back
 * through Callback, with loading shown around the request. All requests share a
 * CompositeDisposable that destroy clears.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/** Saves the values picked on the legacy string multi-select screen as a partner preference. */
public class StringListPresenter {
    public interface Callback {
        void showLoading();
        void hideLoading();
        void showError(String errorMsg);
        void onListSaved(List<String> items, String listType);
    }

    private final Callback view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public StringListPresenter(Callback view) { this.view = view; }

    public void saveSelection(String key, List<String> values, String listType) {
        HashMap<String, Object> params = new HashMap<>();
        // The whole list goes under the caller's key, so key k with values [a, b] sends {k: [a,
        // b]}. On success, values and listType come back unchanged so the screen knows which list
        // was saved.
        params.put(key, values);
        view.showLoading();
        LegacyCall.run(disposables, AisleApiService.getInstance().updatePref(params), r -> { view.hideLoading(); view.onListSaved(values, listType); },
                message -> { view.hideLoading(); view.showError(message); });
    }

    public void destroy() { disposables.clear(); }
}
