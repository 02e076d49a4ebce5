/*
 * Inflates or wraps the item_placeholder layout, which exposes no child views; the binding only
 * carries its LinearLayout root. inflate builds the tree, adds it to parent if asked, and then
 * calls bind, which does nothing but the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.dalvonex.app.R;

/** View binding of the layout item_placeholder. */
public final class ItemPlaceholderBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ItemPlaceholderBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPlaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any root that is not a LinearLayout throws ClassCastException; no id checks happen.
   */
  public static ItemPlaceholderBinding bind(View rootView) {
    return new ItemPlaceholderBinding((LinearLayout) rootView);
  }
}
