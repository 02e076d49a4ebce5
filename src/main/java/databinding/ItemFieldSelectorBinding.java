/*
 * Binds the item_field_selector layout, a LinearLayout root with a TextView and a plain View, to
 * typed fields. bind requires both ids and names the first one it cannot find.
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

/** View binding of the layout item_field_selector. */
public final class ItemFieldSelectorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textView;

  /**
   * Declared as View, so any view class is accepted for this id without a cast failure.
   */
  public final View itemBackground;

  private ItemFieldSelectorBinding(LinearLayout rootView, TextView textView, View itemBackground) {
    this.rootView = rootView;
    this.textView = textView;
    this.itemBackground = itemBackground;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemFieldSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so bind gets the layout's own root; a given parent only provides
   * LayoutParams.
   */
  public static ItemFieldSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_field_selector, parent, false);
    // Attaching by hand dereferences parent, so true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFieldSelectorBinding bind(View rootView) {
    int id;
    missingId: {
      // If textView is missing, id keeps R.id.textView and the error names it; itemBackground is
      // checked only after this succeeds.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.itemBackground;
      View itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      // Both child fields are non-null here; the root cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemFieldSelectorBinding((LinearLayout) rootView, textView, itemBackground);
    }
    // Resolves the failed id to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
