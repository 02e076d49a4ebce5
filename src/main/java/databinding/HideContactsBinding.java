/*
 * Binds the hide_contacts layout to two typed button fields under a LinearLayout root. Inflation
 * goes through bind, which requires both buttons and names the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout hide_contacts. */
public final class HideContactsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button enableContactsButton;

  public final Button skipButton;

  private HideContactsBinding(LinearLayout rootView, Button enableContactsButton, Button skipButton) {
    this.rootView = rootView;
    this.enableContactsButton = enableContactsButton;
    this.skipButton = skipButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HideContactsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout's own root reaches bind; attachToParent true needs a
   * non-null parent.
   */
  public static HideContactsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hide_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HideContactsBinding bind(View rootView) {
    int id;
    missingId: {
      // Assigned before the lookup so a failure leaves id naming the missing button.
      id = R.id.enableContactsButton;
      Button enableContactsButton = ViewBindings.findChildViewById(rootView, id);
      if (enableContactsButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // Both buttons were found, so the fields are non-null; the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new HideContactsBinding((LinearLayout) rootView, enableContactsButton, skipButton);
    }
    // Turns the failed id into its resource name for the message; only the first missing button is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
