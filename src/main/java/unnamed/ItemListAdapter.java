/*
 * Shows rows as checked text views in one of two modes. When an option list is given it wins, and
 * each row's tick comes from the option itself. Otherwise the string list is shown, and a row is
 * ticked when its text is in the selection list. Both lists null gives an empty list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.dalvonex.app.models.entities.ItemValues;

import java.util.ArrayList;
import java.util.List;

/**
 * A checkable list of either options (ItemValues, which carry their own selection) or plain
 * strings (selected when in getSelectedValues()).
 */
public class ItemListAdapter extends BaseAdapter {
    private final Context context;
    private final List<ItemValues> items;
    private final List<String> values;
    private final List<String> selectedValues = new ArrayList<>();

    public ItemListAdapter(Context context, List<ItemValues> items, List<String> values) {
        this.context = context;
        this.items = items;
        this.values = values;
    }

    /**
     * Returns the live selection list, not a copy; callers add or remove texts here, and rows
     * change once the list is redrawn.
     */
    public List<String> getSelectedValues() { return selectedValues; }

    @Override
    public int getCount() { return items != null ? items.size() : values != null ? values.size() : 0; }

    @Override
    public Object getItem(int position) { return items != null ? items.get(position) : values.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a CheckedTextView; anything else is replaced by a
        // new one.
        CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : new CheckedTextView(context, null, android.R.attr.checkedTextViewStyle);
        if (items != null) {
            row.setText(items.get(position).getName());
            row.setChecked(items.get(position).isIs_selected());
        } else {
            row.setText(values.get(position));
            row.setChecked(selectedValues.contains(values.get(position)));
        }
        return row;
    }
}
