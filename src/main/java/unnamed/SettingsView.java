/*
 * Only showMessage has a default, and it does nothing, so a screen that does not override it shows
 * no message when a save or reset fails.
 */
package unnamed;

import com.dalvonex.app.models.entities.Interested;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.entities.SettingsModel;

import java.util.List;

/** What SettingsPresenter reports back to the legacy settings screen (the partner preferences). */
public interface SettingsView {
    void onSettingsLoaded(SettingsModel settings);
    void onInterestedUpdated(Interested interested);
    void onHeightChanged(int min, int max);
    void onDistanceChanged(int distance);
    void onLanguagesChanged(List<ItemValues> list);
    void onFaithsChanged(List<ItemValues> list);
    void showOptionsDialog();
    void dismissCurrentDialog();
    default void showMessage(String message) {}
}
