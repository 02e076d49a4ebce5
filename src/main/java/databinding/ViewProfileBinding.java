/*
 * Binds the view_profile layout by its root alone, with no child fields. bind does no lookups; its
 * only check is the cast to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout view_profile. */
public final class ViewProfileBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ViewProfileBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and attaches on request, which needs a non-null parent.
   */
  public static ViewProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewProfileBinding bind(View rootView) {
    // Accepts any LinearLayout whatever its children; any other root class throws
    // ClassCastException.
    return new ViewProfileBinding((LinearLayout) rootView);
  }
}
