package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout relationship_goal_item. */
public final class RelationshipGoalItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  private RelationshipGoalItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RelationshipGoalItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RelationshipGoalItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.relationship_goal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RelationshipGoalItemBinding bind(View rootView) {
    return new RelationshipGoalItemBinding((LinearLayout) rootView);
  }
}
