package unnamed;

import com.dalvonex.app.models.entities.ItemValues;

import java.util.List;

/** ItemPickerDialog under the name and setup call of the legacy date request form's venue picker. */
public class VenuePickerDialog extends ItemPickerDialog {
    public void setup(List<ItemValues> venues, String key, String title, int icon, ItemValues selected) {
        setItemOptions(venues, key, title, icon, selected);
    }
}
