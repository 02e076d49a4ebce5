/*
 * Builds a holder for the option_item layout: inflate creates its LinearLayout root and passes it
 * to bind, which finds the label, icon and seperator children once and keeps them in final fields
 * for callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout option_item. */
public final class OptionItemBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView label;
  public final ImageView icon;
  public final View seperator;

  private OptionItemBinding(LinearLayout rootView, TextView label, ImageView icon, View seperator) {
    this.rootView = rootView;
    this.label = label;
    this.icon = icon;
    this.seperator = seperator;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OptionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * None of the three lookups is checked, so a layout lacking one of these ids yields a binding
   * whose matching field is null. The cast is the first argument evaluated, so a root that is not
   * a LinearLayout throws ClassCastException before any search runs.
   */
  public static OptionItemBinding bind(View rootView) {
    return new OptionItemBinding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.label),
        ViewBindings.findChildViewById(rootView, R.id.icon),
        ViewBindings.findChildViewById(rootView, R.id.seperator));
  }
}
