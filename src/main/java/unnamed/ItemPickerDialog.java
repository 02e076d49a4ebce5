package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalvonex.app.models.entities.ItemValues;

import java.util.List;

/** Picks one option (ItemValues) or one text value for a field; the pick goes to the listener under the field's key. */
public class ItemPickerDialog extends DialogFragment {
    public PickerCallbacks listener;
    private String[] strings;
    private List<ItemValues> items;
    private String key;
    private String title;
    private int icon;
    private int selected = -1;

    public void setStringOptions(String[] options, String key, String title, int icon, int selectedPosition) {
        this.strings = options;
        this.key = key;
        this.title = title;
        this.icon = icon;
        this.selected = selectedPosition;
    }

    public void setItemOptions(List<ItemValues> options, String key, String title, int icon, ItemValues selectedItem) {
        this.items = options;
        this.key = key;
        this.title = title;
        this.icon = icon;
        this.selected = selectedItem == null ? -1 : options.indexOf(selectedItem);
    }

    /** This picker offers the listed options only; no typed value is taken, whatever is asked. */
    public void setCustomInputEnabled(boolean enabled) {}

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The options and the listener are not kept across recreation, so a restored picker closes.
        if (savedInstanceState != null) { dismiss(); return super.onCreateDialog(savedInstanceState); }
        int count = items != null ? items.size() : strings.length;
        String[] names = new String[count];
        for (int i = 0; i < count; i++) names[i] = items != null ? items.get(i).getName() : strings[i];
        return new AlertDialog.Builder(requireContext()).setTitle(title).setIcon(icon)
                .setSingleChoiceItems(names, selected, (d, which) -> {
                    if (listener != null) {
                        if (items != null) listener.onItemPicked(items.get(which), key);
                        else listener.onStringItemPicked(strings[which], key);
                    }
                    d.dismiss();
                }).create();
    }
}
