/*
 * Inflates or wraps the layout manage_subscription_binding and exposes a back button, restore and
 * cancel subscription buttons, a cancel information view and a progress bar. The inflate overloads
 * create the tree and pass it to bind, which resolves the five children in order and throws naming
 * the first missing id. The root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout manage_subscription_binding. */
public final class ManageSubscriptionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button backButton;

  public final Button restorePurchaseButton;

  /**
   * Typed as plain View, so the layout may use any widget for cancelSubscriptionInfo.
   */
  public final View cancelSubscriptionInfo;

  public final Button cancelSubscriptionButton;

  public final ProgressBar progressBar;

  private ManageSubscriptionBinding(LinearLayout rootView, Button backButton, Button restorePurchaseButton, View cancelSubscriptionInfo, Button cancelSubscriptionButton, ProgressBar progressBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.restorePurchaseButton = restorePurchaseButton;
    this.cancelSubscriptionInfo = cancelSubscriptionInfo;
    this.cancelSubscriptionButton = cancelSubscriptionButton;
    this.progressBar = progressBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ManageSubscriptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the result is the layout root, then adds it to parent only on request.
   * Passing true with a null parent throws at addView.
   */
  public static ManageSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manage_subscription_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ManageSubscriptionBinding bind(View rootView) {
    int id;
    // Labeled block: completing it returns a binding, while breaking out leaves id set to the view
    // that was not found.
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

      id = R.id.cancelSubscriptionInfo;
      View cancelSubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscriptionInfo == null) {
        break missingId;
      }

      id = R.id.cancelSubscriptionButton;
      Button cancelSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscriptionButton == null) {
        break missingId;
      }

      // The progress bar is looked up last, so it is reported missing only when the three buttons
      // and the info view all exist.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast runs after all five lookups succeed and throws ClassCastException for a root
      // that is not a LinearLayout.
      return new ManageSubscriptionBinding((LinearLayout) rootView, backButton, restorePurchaseButton, cancelSubscriptionInfo, cancelSubscriptionButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
