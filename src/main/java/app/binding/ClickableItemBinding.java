/*
 * Wraps the clickable_item layout, exposing its TextView and ConstraintLayout container beside the
 * LinearLayout root. Both inflate overloads funnel into bind, which needs both children present
 * before it returns a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout clickable_item. */
public final class ClickableItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textView;

  public final ConstraintLayout container;

  private ClickableItemBinding(LinearLayout rootView, TextView textView, ConstraintLayout container) {
    this.rootView = rootView;
    this.textView = textView;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ClickableItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated detached and added by hand afterwards, so a true attachToParent
   * needs a non-null parent.
   */
  public static ClickableItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clickable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * textView is sought first, so when both children are missing the exception names textView.
   */
  public static ClickableItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Both fields are non-null here; the root must be a LinearLayout for the cast to succeed.
      return new ClickableItemBinding((LinearLayout) rootView, textView, container);
    }
    // The id is turned into its resource name only for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
