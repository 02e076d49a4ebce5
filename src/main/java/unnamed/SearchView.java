/*
 * Callbacks for the search dialog: progress, messages, the field lists, the community and state
 * values, and onDataRefreshed when a refresh was asked for.
 */
package unnamed;

import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.responses.FieldConstantsResponse;

import java.util.List;

/** What SearchPresenter reports back to the legacy search dialog. */
public interface SearchView {
    void showProgress();
    void hideProgress();
    void showMessage(String message);
    void onFieldConstantsLoaded(FieldConstantsResponse fieldConstantsResponse);
    void onCommunitiesLoaded(List<ItemValues> values);
    void onStatesLoaded(List<ItemValues> values);
    void onDataRefreshed();
}
