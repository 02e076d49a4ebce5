/*
 * Inflates or wraps one plan option row and keeps typed references to its four text views:
 * duration, weekly price, savings text and savings badge. inflate builds the view tree and passes
 * it to bind, which checks the views in a fixed order and stops at the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout plan_option: one duration option of the older payment page. */
public final class PlanOptionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView duration;

  public final TextView weeklyPrice;

  public final TextView savingsText;

  public final TextView savingsBadge;

  private PlanOptionBinding(ConstraintLayout rootView, TextView duration, TextView weeklyPrice, TextView savingsText, TextView savingsBadge) {
    this.rootView = rootView;
    this.duration = duration;
    this.weeklyPrice = weeklyPrice;
    this.savingsText = savingsText;
    this.savingsBadge = savingsBadge;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlanOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false still uses parent for layout parameters; the manual
   * addView then attaches the row only when asked, and needs a non-null parent.
   */
  public static PlanOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plan_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run duration, weeklyPrice, savingsText, savingsBadge; if weeklyPrice is missing the
   * later two are never searched and the exception names weeklyPrice. A view whose class differs
   * from the declared local type fails with ClassCastException at assignment.
   */
  public static PlanOptionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.weeklyPrice;
      TextView weeklyPrice = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPrice == null) {
        break missingId;
      }

      id = R.id.savingsText;
      TextView savingsText = ViewBindings.findChildViewById(rootView, id);
      if (savingsText == null) {
        break missingId;
      }

      id = R.id.savingsBadge;
      TextView savingsBadge = ViewBindings.findChildViewById(rootView, id);
      if (savingsBadge == null) {
        break missingId;
      }

      return new PlanOptionBinding((ConstraintLayout) rootView, duration, weeklyPrice, savingsText, savingsBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
