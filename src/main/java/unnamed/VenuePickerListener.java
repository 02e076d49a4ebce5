package unnamed;

import com.dalvonex.app.models.entities.ItemValues;

/** PickerCallbacks under the names the legacy date request form's venue picker implements. */
public interface VenuePickerListener extends PickerCallbacks {
    void onItemSelected(ItemValues selectedItem, String source);
    void onStringSelected(String selectedString, String source);

    @Override
    default void onItemPicked(ItemValues item, String key) { onItemSelected(item, key); }

    @Override
    default void onStringItemPicked(String value, String key) { onStringSelected(value, key); }
}
