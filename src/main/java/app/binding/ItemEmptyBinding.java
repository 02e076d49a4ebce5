/*
 * Wraps a view with no bound children. bind does no lookups and only casts the root to
 * LinearLayout, throwing ClassCastException for any other view type. There is no inflate method.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of an included layout. */
public final class ItemEmptyBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ItemEmptyBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemEmptyBinding bind(View rootView) {
    return new ItemEmptyBinding((LinearLayout) rootView);
  }
}
