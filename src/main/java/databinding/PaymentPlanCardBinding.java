/*
 * Binds one payment_plan_card instance to its six required text views. Each inflate call builds a
 * separate view tree and binding, so several cards can coexist, each with its own fields. bind
 * returns only when all six views are found; otherwise it throws.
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

/** View binding of the layout payment_plan_card: one plan card of the older paywall. */
public final class PaymentPlanCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * All six fields are TextViews; bind requires each id to resolve to a TextView or a subclass.
   */
  public final TextView tvPeriod;

  public final TextView tvPeriodUnit;

  public final TextView tvPrice;

  public final TextView tvDiscountedPrice;

  public final TextView tvBanner;

  public final TextView tvPerMonthPrice;

  private PaymentPlanCardBinding(LinearLayout rootView, TextView tvPeriod, TextView tvPeriodUnit, TextView tvPrice, TextView tvDiscountedPrice, TextView tvBanner, TextView tvPerMonthPrice) {
    this.rootView = rootView;
    this.tvPeriod = tvPeriod;
    this.tvPeriodUnit = tvPeriodUnit;
    this.tvPrice = tvPrice;
    this.tvDiscountedPrice = tvDiscountedPrice;
    this.tvBanner = tvBanner;
    this.tvPerMonthPrice = tvPerMonthPrice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PaymentPlanCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding even when it attaches, so the caller keeps typed access to a card it has
   * already added to parent.
   */
  public static PaymentPlanCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_plan_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order period, unit, price, discounted price, banner, per-month price;
   * the first absent one in that order is the one reported.
   */
  public static PaymentPlanCardBinding bind(View rootView) {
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

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvDiscountedPrice;
      TextView tvDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.tvBanner;
      TextView tvBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvBanner == null) {
        break missingId;
      }

      // Last lookup: reaching it means the five earlier text views were all found.
      id = R.id.tvPerMonthPrice;
      TextView tvPerMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPerMonthPrice == null) {
        break missingId;
      }

      // Throws ClassCastException here, not NullPointerException, if the root is a ViewGroup other
      // than a LinearLayout.
      return new PaymentPlanCardBinding((LinearLayout) rootView, tvPeriod, tvPeriodUnit, tvPrice, tvDiscountedPrice, tvBanner, tvPerMonthPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
