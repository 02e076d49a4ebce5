/*
 * Binds a selectable_item tree to its LinearLayout root, a text view and a selection view typed as
 * plain View, so any view class with that id is accepted. bind looks up both children before
 * testing either. Its error names the layout rather than the missing id.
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

/** View binding of the layout selectable_item. */
public final class SelectableItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView itemText;

  public final View selectionView;

  private SelectableItemBinding(LinearLayout rootView, TextView itemText, View selectionView) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.selectionView = selectionView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SelectableItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the view only when asked; a null parent with attachToParent true
   * makes addView throw NullPointerException.
   */
  public static SelectableItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selectable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectableItemBinding bind(View rootView) {
    TextView itemText = ViewBindings.findChildViewById(rootView, R.id.itemText);
    View selectionView = ViewBindings.findChildViewById(rootView, R.id.selectionView);
    // One combined test, so the message cannot say which of the two ids was absent; both must be
    // checked in the layout.
    if (itemText == null || selectionView == null) {
      throw new NullPointerException("Missing required view in selectable_item");
    }
    // Reached only with both children found; the cast throws ClassCastException if the root is not
    // a LinearLayout.
    return new SelectableItemBinding((LinearLayout) rootView, itemText, selectionView);
  }
}
