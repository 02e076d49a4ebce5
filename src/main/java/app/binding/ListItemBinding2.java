/*
 * Binds the list_item layout to typed view references, either by inflating it or from a root that
 * is already inflated. Both inflate overloads end in bind, which looks up eight required children
 * in order and throws on the first one that is missing, naming its resource. The root must be a
 * ConstraintLayout, and the instance holds only final references.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding2 implements ViewBinding {
  /**
   * Returned by getRoot; it is distinct from container, which is a child found by ID.
   */
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final ImageView iconImage;

  public final TextView descriptionText;

  public final ImageView thumbnail;

  public final TextView timeText;

  public final TextView countText;

  public final ConstraintLayout container;

  public final View divider;

  private ListItemBinding2(ConstraintLayout rootView, TextView titleText,
      ImageView iconImage, TextView descriptionText, ImageView thumbnail,
      TextView timeText, TextView countText, ConstraintLayout container,
      View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.descriptionText = descriptionText;
    this.thumbnail = thumbnail;
    this.timeText = timeText;
    this.countText = countText;
    this.container = container;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is not attached anywhere, and LayoutInflater has no parent to
   * build the root's layout params against.
   */
  public static ListItemBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  public static ListItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated layout itself rather than
    // the parent, which is the view bind expects; the parent is still passed so the root's layout
    // params are built for it.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemBinding2 bind(View rootView) {
    int id;
    // A null lookup breaks out of this block with id set to the view that was not found, which
    // skips the constructor. Fields read from IDs that differ from their names are titleText from
    // item_title_text, thumbnail from item_thumbnail and timeText from time_label.
    missingId: {
      id = R.id.item_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.item_thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // container is a child found by ID, not the root; the root is reached only through getRoot.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if list_item's root is not a ConstraintLayout; it runs
      // only after all eight lookups succeed.
      return new ListItemBinding2((ConstraintLayout) rootView, titleText, iconImage, descriptionText,
          thumbnail, timeText, countText, container, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
