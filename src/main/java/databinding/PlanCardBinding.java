/*
 * Wraps an already-inflated plan card whose root is a ConstraintLayout, exposing its name and
 * description text views; only bind creates one.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout plan_card: a plan's name and description on the older menu. */
public final class PlanCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView planName;

  public final TextView planDescription;

  private PlanCardBinding(ConstraintLayout rootView, TextView planName, TextView planDescription) {
    this.rootView = rootView;
    this.planName = planName;
    this.planDescription = planDescription;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlanCardBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path below;
    // reaching the return means both views were found.
    missingId: {
      id = R.id.planName;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.planDescription;
      TextView planDescription = ViewBindings.findChildViewById(rootView, id);
      if (planDescription == null) {
        break missingId;
      }

      return new PlanCardBinding((ConstraintLayout) rootView, planName, planDescription);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
