/*
 * Binds a tip_item tree to its LinearLayout root, an icon, a text view and a bottom spacer. The
 * inflate overloads create the tree and forward its root to bind. bind resolves the three children
 * in order and throws naming the first missing id, so every returned binding has all three.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout tip_item. */
public final class TipItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView tipIcon;

  public final TextView tipText;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id.
   */
  public final View bottomSpace;

  private TipItemBinding(LinearLayout rootView, ImageView tipIcon, TextView tipText, View bottomSpace) {
    this.rootView = rootView;
    this.tipIcon = tipIcon;
    this.tipText = tipText;
    this.bottomSpace = bottomSpace;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TipItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds to parent only when attachToParent is true; in that case parent
   * must not be null.
   */
  public static TipItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TipItemBinding bind(View rootView) {
    int id;
    // Before each lookup id is set to the id being sought, so breaking out leaves the id of the
    // first missing child; the order is tipIcon, tipText, bottomSpace.
    missingId: {
      id = R.id.tipIcon;
      ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      return new TipItemBinding((LinearLayout) rootView, tipIcon, tipText, bottomSpace);
    }
    // Example: a layout lacking bottomSpace reaches here with id equal to R.id.bottomSpace, and
    // getResourceName turns it into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
