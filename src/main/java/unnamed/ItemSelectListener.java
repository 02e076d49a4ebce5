package unnamed;

import com.dalvonex.app.models.entities.Interested;
import com.dalvonex.app.models.entities.ItemValues;

/** What the legacy pickers hand back: an option, a text value, or the age range (under their tag). */
public interface ItemSelectListener {
    void onItemSelected(ItemValues item, String tag);
    void onStringSelected(String selectedValue, String tag);
    default void onInterestedSelected(Interested interested) {}
}
