/*
 * Gives typed access to the views of a RelativeLayout-rooted screen: a header row with an icon and
 * a title, a RecyclerView, avatar and cover images, a frame container, and two more text views.
 * Callers pass an already inflated tree to bind, which is the only factory. bind looks up all nine
 * children in a fixed order. The first one absent stops the search and is reported by resource
 * name in a NullPointerException; otherwise the private constructor stores every view in final
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class PlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Filled from the view with ID headerText; the field name does not match the ID.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout headerRow;

  /**
   * bind only checks that this view exists; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ShapeableImageView coverImage;

  /**
   * This FrameLayout is required, but its own children are neither looked up nor checked.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  /**
   * The constructor is private, so only bind creates instances, after every argument has been
   * checked for null.
   */
  private PlaylistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull LinearLayout headerRow,
      @NonNull RecyclerView recyclerView, @NonNull ImageView avatarImage,
      @NonNull ShapeableImageView coverImage, @NonNull FrameLayout frameContainer,
      @NonNull TextView subtitleText, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.headerRow = headerRow;
    this.recyclerView = recyclerView;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.frameContainer = frameContainer;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a tree whose top view is a RelativeLayout and whose descendants include all nine IDs
   * below.
   */
  @NonNull
  public static PlaylistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // A break leaves this block with id holding the ID that failed, skips the return, and
    // continues at the throw below.
    missingId: {
      // The lookups use the IDs exactly as written, many with numeric suffixes such as iconImage8
      // and headerRow2, while the field names drop those suffixes.
      id = R.id.iconImage8;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.headerRow2;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      // If a view with this ID exists but is not a RecyclerView, the assignment's cast throws
      // ClassCastException instead of the missing-view error.
      id = R.id.recyclerView2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.avatarImage2;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.coverImage2;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.subtitleText7;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.captionText4;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a RelativeLayout; it runs
      // only after all nine children were found.
      return new PlaylistBinding((RelativeLayout) rootView, iconImage, titleText, headerRow,
          recyclerView, avatarImage, coverImage, frameContainer, subtitleText, captionText);
    }
    // For example, when every lookup up to captionText4 succeeds and that one fails, this name
    // ends in id/captionText4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
