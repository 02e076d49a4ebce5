package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/**
 * View Binding implementation for the icon row layout.
 *
 * This binding class manages:
 * - A LinearLayout container
 * - Two icon images
 * - A text label
 */
public final class IconRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemText;

  /**
   * deleteButton and itemIcon are both ImageViews, so swapping them compiles and binds the wrong
   * view.
   */
  private IconRowBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView deleteButton, @NonNull final TextView itemText,
      @NonNull final ImageView itemIcon) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.itemText = itemText;
    this.itemIcon = itemIcon;
  }

  /**
   * Returns the root view of this layout.
   *
   * @return The root LinearLayout container
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the icon row views from an existing view hierarchy.
   * This method finds and caches references to all required views
   * in the layout using their resource IDs.
   *
   * @param rootView The root view containing the icon row layout
   * @return A new IconRowBinding instance with all required views
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static IconRowBinding bind(@NonNull final View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      // Each id is set before its lookup so the exception names the absent view. Only the first
      // null in this order is reported.
      id = R.id.deleteButton;
      final ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.itemText;
      final TextView itemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.imageView4;
      final ImageView itemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // The root is never null-checked, only cast. It must be a LinearLayout.
      return new IconRowBinding((LinearLayout) rootView, deleteButton, itemText, itemIcon);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Creates a new instance of IconRowBinding by inflating the layout.
   *
   * @param inflater The LayoutInflater to use for inflating the layout
   * @return A new IconRowBinding instance
   */
  @NonNull
  public static IconRowBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent leaves the root without parent-built LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Creates a new instance of IconRowBinding by inflating the layout.
   *
   * @param inflater The LayoutInflater to use for inflating the layout
   * @param parent Optional parent view group for the inflated layout
   * @param attachToParent Whether to attach the inflated layout to the parent
   * @return A new IconRowBinding instance
   */
  @NonNull
  public static IconRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent. That root is what bind
    // must receive.
    final View root = inflater.inflate(R.layout.icon_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);

  }
}
