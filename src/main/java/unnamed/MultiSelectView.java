package unnamed;

import com.dalvonex.app.models.entities.ItemValues;

import java.util.List;

/** What MultiSelectPresenter reports back to the legacy multi-select screen. */
public interface MultiSelectView {
    void showLoading();
    void hideLoading();
    void showError(String errorMsg);
    void onListSaved(List<ItemValues> items, String listType);
    void onFaithsUpdated(List<ItemValues> list);
    void onLanguagesUpdated(List<ItemValues> list);
}
