/*
 * Inflates or wraps the item_picker layout and exposes a confirm button, title, primary and
 * secondary texts, an icon and two RecyclerViews. The inflate overloads build the tree and hand it
 * to bind, which resolves the seven children in order and throws naming the first missing id. The
 * root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout item_picker. */
public final class ItemPickerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button confirmButton;

  public final TextView titleView;

  public final TextView primaryTextView;

  public final TextView secondaryTextView;

  public final ImageView iconView;

  /**
   * These are two separate lists, and bind requires both. A layout without items2List fails even
   * though items1List was found.
   */
  public final RecyclerView items1List;

  public final RecyclerView items2List;

  private ItemPickerBinding(LinearLayout rootView, Button confirmButton, TextView titleView, TextView primaryTextView, TextView secondaryTextView, ImageView iconView, RecyclerView items1List, RecyclerView items2List) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.titleView = titleView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.iconView = iconView;
    this.items1List = items1List;
    this.items2List = items2List;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. The root is added to parent
   * afterwards when attachToParent is true, and in that case parent must not be null.
   */
  public static ItemPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPickerBinding bind(View rootView) {
    int id;
    // Each step sets id before the search, so the exception after the block can report exactly
    // which view failed. For example, a missing iconView leaves id at R.id.iconView after four
    // successful lookups.
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.primaryTextView;
      TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = R.id.secondaryTextView;
      TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.items1List;
      RecyclerView items1List = ViewBindings.findChildViewById(rootView, id);
      if (items1List == null) {
        break missingId;
      }

      id = R.id.items2List;
      RecyclerView items2List = ViewBindings.findChildViewById(rootView, id);
      if (items2List == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root cast can still throw
      // ClassCastException.
      return new ItemPickerBinding((LinearLayout) rootView, confirmButton, titleView, primaryTextView, secondaryTextView, iconView, items1List, items2List);
    }
    // Turns the integer id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
