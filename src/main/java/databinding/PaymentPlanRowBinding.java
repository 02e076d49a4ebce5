/*
 * Gives typed access to the six text views of one payment_plan_row. Inflating creates a new row
 * and binds it; calling bind alone wraps a row root that already exists. Either path fails with a
 * NullPointerException naming the first id not found under the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout payment_plan_row: one plan row of the older paywall (period, price, discount, banner). */
public final class PaymentPlanRowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same LinearLayout each time.
   */
  private final LinearLayout rootView;

  public final TextView tvPeriod;

  public final TextView tvPeriodUnit;

  /**
   * tvAmount and tvDiscountedAmount are separate views and both are required, so a layout that
   * drops either one cannot be bound.
   */
  public final TextView tvAmount;

  public final TextView tvDiscountedAmount;

  public final TextView tvBanner;

  public final TextView tvDetails;

  private PaymentPlanRowBinding(LinearLayout rootView, TextView tvPeriod, TextView tvPeriodUnit, TextView tvAmount, TextView tvDiscountedAmount, TextView tvBanner, TextView tvDetails) {
    this.rootView = rootView;
    this.tvPeriod = tvPeriod;
    this.tvPeriodUnit = tvPeriodUnit;
    this.tvAmount = tvAmount;
    this.tvDiscountedAmount = tvDiscountedAmount;
    this.tvBanner = tvBanner;
    this.tvDetails = tvDetails;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates an unattached row; the caller decides where getRoot() is placed.
   */
  public static PaymentPlanRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaymentPlanRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_plan_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any failed check leaves the labeled block missingId by break; code after the block runs only
   * on failure, since success returns from inside it.
   */
  public static PaymentPlanRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvPeriodUnit;
      TextView tvPeriodUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodUnit == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDiscountedAmount;
      TextView tvDiscountedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountedAmount == null) {
        break missingId;
      }

      id = R.id.tvBanner;
      TextView tvBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvBanner == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      // Example: for a row layout without tvDetails, the first five lookups succeed, then the code
      // breaks here with id set to R.id.tvDetails.
      if (tvDetails == null) {
        break missingId;
      }

      return new PaymentPlanRowBinding((LinearLayout) rootView, tvPeriod, tvPeriodUnit, tvAmount, tvDiscountedAmount, tvBanner, tvDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
