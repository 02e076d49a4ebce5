package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalvonex.app.models.entities.ItemValues;

import java.util.List;

/** A single-choice list of options with a title; the picked one goes to the listener under the tag. */
public class ListDialog extends DialogFragment {
    public ItemSelectListener listener;
    private List<ItemValues> items;
    private String tag;
    private String title;
    private int icon;
    private ItemValues selected;

    public void setData(List<ItemValues> items, String tag, String title, int icon, ItemValues selected) {
        this.items = items;
        this.tag = tag;
        this.title = title;
        this.icon = icon;
        this.selected = selected;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The items and the listener are not kept across recreation, so a restored list closes.
        if (savedInstanceState != null) { dismiss(); return super.onCreateDialog(savedInstanceState); }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = items.get(i).getName();
        return new AlertDialog.Builder(requireContext()).setTitle(title).setIcon(icon)
                .setSingleChoiceItems(names, selected == null ? -1 : items.indexOf(selected), (d, which) -> {
                    if (listener != null) listener.onItemSelected(items.get(which), tag);
                    d.dismiss();
                }).create();
    }
}
