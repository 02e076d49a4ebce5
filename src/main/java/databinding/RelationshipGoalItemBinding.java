/*
 * Inflates or wraps one relationship goal row and keeps typed references to its goal text and
 * check icon. inflate creates the row and passes it to bind, which resolves both children once and
 * throws naming the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout relationship_goal_item. */
public final class RelationshipGoalItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView goalText;

  public final ImageView checkIcon;

  private RelationshipGoalItemBinding(LinearLayout rootView, TextView goalText, ImageView checkIcon) {
    this.rootView = rootView;
    this.goalText = goalText;
    this.checkIcon = checkIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RelationshipGoalItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the row get the container's layout parameters without being attached;
   * addView attaches it only when attachToParent is true, which then needs a non-null parent.
   */
  public static RelationshipGoalItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.relationship_goal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RelationshipGoalItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.goalText;
      TextView goalText = ViewBindings.findChildViewById(rootView, id);
      if (goalText == null) {
        break missingId;
      }

      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      return new RelationshipGoalItemBinding((LinearLayout) rootView, goalText, checkIcon);
    }
    // id holds goalText if that lookup failed, otherwise checkIcon, since the break happens right
    // after the failed search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
