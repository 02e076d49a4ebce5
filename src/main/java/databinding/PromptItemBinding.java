/*
 * Inflates or wraps a prompt item row and keeps a reference to its title text view; inflate passes
 * the new tree to bind.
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

/** View binding of the layout prompt_item. */
public final class PromptItemBinding implements ViewBinding {
  private final LinearLayout rootView;
  /**
   * Can be null: bind stores whatever the lookup of title_view returns without checking it.
   */
  public final TextView titleView;

  private PromptItemBinding(LinearLayout rootView, TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PromptItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PromptItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prompt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PromptItemBinding bind(View rootView) {
    // Unlike the other bindings here, no missing-view exception is thrown; only a root that is not
    // a LinearLayout fails, with ClassCastException.
    return new PromptItemBinding((LinearLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.title_view));
  }
}
