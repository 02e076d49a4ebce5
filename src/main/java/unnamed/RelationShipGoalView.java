package unnamed;

import com.dalvonex.app.models.entities.ItemValues;

import java.util.List;

/** What RelationShipGoalPresenter reports to the relationship goal question. */
public interface RelationShipGoalView {
    void setGoals(List<ItemValues> items);
    void onError(String message);
}
