package unnamed;

import com.dalvonex.app.models.entities.ItemValues;

/** PickerCallbacks under the names UpdateDatePlanDialog implements: a picked option, or a typed value. */
public interface ItemPickerListener extends PickerCallbacks {
    void onItemSelected(ItemValues item, String tag);
    void onValueEntered(String newItem, String tag);

    @Override
    default void onItemPicked(ItemValues item, String key) { onItemSelected(item, key); }

    @Override
    default void onStringItemPicked(String value, String key) { onValueEntered(value, key); }
}
