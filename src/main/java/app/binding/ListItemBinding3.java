package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/**
 * View Binding class for the list item layout.
 *
 * The class holds references to:
 * - Title, subtitle and error text views
 * - Icons and images
 * - A LinearLayout header container
 */
public final class ListItemBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView itemError;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final TextView itemTitle;

  /**
   * itemIcon and itemImage share the ImageView type, and three arguments are TextViews. A
   * reordered argument here compiles and binds the wrong view.
   */
  private ListItemBinding3(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView itemIcon, @NonNull final LinearLayout headerLayout,
      @NonNull final TextView itemTitle, @NonNull final ImageView itemImage,
      @NonNull final TextView itemSubtitle, @NonNull final TextView itemError) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.headerLayout = headerLayout;
    this.itemTitle = itemTitle;
    this.itemImage = itemImage;
    this.itemSubtitle = itemSubtitle;
    this.itemError = itemError;
  }

  /**
   * Returns the root view of this layout.
   *
   * @return The root ConstraintLayout container
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the list item views from an existing view hierarchy.
   * This method finds and references all list item view components by their IDs.
   *
   * @param rootView The root view containing the list item layout
   * @return A new ListItemBinding3 instance with bound views
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static ListItemBinding3 bind(@NonNull final View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      // id is assigned before each lookup so the exception names the absent view. The first null
      // ends the block, and later views are not checked.
      id = R.id.itemIcon;
      final ImageView itemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      // A view with this id that is not a LinearLayout throws ClassCastException instead of the
      // missing-view exception.
      final LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      final TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.itemImage;
      final ImageView itemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemSubtitle;
      final TextView itemSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = R.id.itemError;
      final TextView itemError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemError == null) {
        break missingId;
      }

      // Unlike the children, the root is only cast, never looked up. It must be a
      // ConstraintLayout.
      return new ListItemBinding3((ConstraintLayout) rootView, itemIcon, headerLayout, itemTitle,
          itemImage, itemSubtitle, itemError);
    }
    // The message carries the resource name for id, not the bare number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
