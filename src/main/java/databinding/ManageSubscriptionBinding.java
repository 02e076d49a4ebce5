/*
 * Gives typed access to the required children of the manage_subscription layout: three buttons and
 * two ConstraintLayout sections. inflate turns the layout into views and, when asked, adds the
 * root to a parent; bind then finds each child under the root in a fixed order. A binding is
 * returned only when all five are found; otherwise a NullPointerException names the first one
 * missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout manage_subscription. */
public final class ManageSubscriptionBinding implements ViewBinding {
  /**
   * Returned by getRoot; held as the LinearLayout that the root was cast to in bind.
   */
  private final LinearLayout rootView;

  public final Button backButton;

  public final Button restorePurchaseButton;

  /**
   * Found the same way as the buttons, but bind types it as ConstraintLayout, so the view under
   * this id must be of that class or the assignment throws ClassCastException.
   */
  public final ConstraintLayout cancelInfoLayout;

  public final Button cancelSubscriptionButton;

  public final ConstraintLayout loadingLayout;

  private ManageSubscriptionBinding(LinearLayout rootView, Button backButton, Button restorePurchaseButton, ConstraintLayout cancelInfoLayout, Button cancelSubscriptionButton, ConstraintLayout loadingLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.restorePurchaseButton = restorePurchaseButton;
    this.cancelInfoLayout = cancelInfoLayout;
    this.cancelSubscriptionButton = cancelSubscriptionButton;
    this.loadingLayout = loadingLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root has no parent
   * until the caller adds it.
   */
  public static ManageSubscriptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ManageSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manage_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ManageSubscriptionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.restorePurchaseButton;
      Button restorePurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseButton == null) {
        break missingId;
      }

      id = R.id.cancelInfoLayout;
      ConstraintLayout cancelInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelInfoLayout == null) {
        break missingId;
      }

      id = R.id.cancelSubscriptionButton;
      Button cancelSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      return new ManageSubscriptionBinding((LinearLayout) rootView, backButton, restorePurchaseButton, cancelInfoLayout, cancelSubscriptionButton, loadingLayout);
    }
    // Reached only through a break; getResourceName turns the saved id into its full resource
    // name, so a missing loadingLayout after four found views yields a message naming
    // loadingLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
