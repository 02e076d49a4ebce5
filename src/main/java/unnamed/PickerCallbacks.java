package unnamed;

import com.dalvonex.app.models.entities.ItemValues;

/** What ItemPickerDialog hands back: an option or a text value under its key, or an MBTI type. */
public interface PickerCallbacks {
    void onItemPicked(ItemValues item, String key);
    void onStringItemPicked(String value, String key);
    default void onMbtiPicked(String value) {}
}
