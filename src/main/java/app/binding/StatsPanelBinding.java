/*
 * Binds an already inflated layout whose root is a LinearLayout and exposes one required child as
 * a plain View. There is no inflate method, so callers must supply the root view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of an included layout. */
public final class StatsPanelBinding implements ViewBinding {
  private final LinearLayout rootView;

  /** The panel's button; YourLikesFragment opens the pause sheet from it. */
  public final View actionButton;

  private StatsPanelBinding(LinearLayout rootView, View actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StatsPanelBinding bind(View rootView) {
    // A missing action_button throws NullPointerException naming its resource. The root is cast
    // only after the lookup succeeds.
    View actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
    if (actionButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.action_button);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new StatsPanelBinding((LinearLayout) rootView, actionButton);
  }
}
