package unnamed;

import android.content.Context;

import android.widget.ArrayAdapter;

import java.util.List;

/** City suggestions for the city field: each shows its description and carries its address. */
public class CityAdapter extends ArrayAdapter<CityAdapter.CityItem> {
    public static class CityItem {
        public final String address;
        public final String description;

        public CityItem(String address, String description) {
            this.address = address;
            this.description = description;
        }

        @Override
        public String toString() { return description; }
    }

    public CityAdapter(Context context, List<CityItem> items) {
        super(context, android.R.layout.simple_dropdown_item_1line, items);
    }
}
