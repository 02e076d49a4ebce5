/*
 * Sends only the items marked selected to the preference update endpoint under the given field
 * key, with loading shown around the call. On success it calls a screen-specific callback; on
 * failure it shows the error instead.
 */
package unnamed;

import com.dalvonex.app.models.entities.ItemValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/** Saves the options picked on the legacy multi-select screen as a partner preference (setting/update_preferences). */
public class MultiSelectPresenter {
    private final MultiSelectView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MultiSelectPresenter(MultiSelectView view) { this.view = view; }

    /**
     * For example, five items with two selected send {key: [those two]}, and none selected sends
     * an empty list. onSaved runs only after success, and loading is hidden on both outcomes.
     */
    private void save(String key, List<ItemValues> items, Runnable onSaved) {
        List<ItemValues> selected = new ArrayList<>();
        for (ItemValues item : items) if (item.isIs_selected()) selected.add(item);
        HashMap<String, Object> params = new HashMap<>();
        params.put(key, selected);
        view.showLoading();
        LegacyCall.run(disposables, AisleApiService.getInstance().updatePref(params), r -> { view.hideLoading(); onSaved.run(); },
                message -> { view.hideLoading(); view.showError(message); });
    }

    /** key is the preference's field (e.g. smoking_v1). */
    public void updateList(String key, List<ItemValues> items, String listType) {
        // The callback gets the full list it was given, unselected items included, not the
        // filtered one.
        save(key, items, () -> view.onListSaved(items, listType));
    }

    public void saveFaiths(List<ItemValues> items) { save("faiths", items, () -> view.onFaithsUpdated(items)); }

    public void saveMotherTongues(List<ItemValues> items) { save("mother_tongues", items, () -> view.onLanguagesUpdated(items)); }

    public void destroy() { disposables.clear(); }
}
