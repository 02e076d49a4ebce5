package unnamed;

import com.dalvonex.app.models.entities.ItemValues;

import java.util.List;

/** An onboarding form step's picks: an option or a text value for a field (its tag), or the options to show. */
public interface OnboardingView {
    void onItemsLoaded(List<ItemValues> list);
    void onItemSelected(ItemValues itemValues, String tag);
    void onStringValueSaved(String value, String tag);
}
