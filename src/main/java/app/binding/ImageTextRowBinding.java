/*
 * Keeps typed references to an image, a text and a row under a ConstraintLayout root. bind checks
 * the three children in the order imageView2, textView, listRow, then either builds the binding or
 * throws with the resource name of the first one missing. There is no inflate method, so callers
 * bind a tree they have inflated themselves.
 */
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

public final class ImageTextRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout listRow;

  /**
   * The constructor is private, so only bind creates instances, and only after every argument has
   * been found.
   */
  private ImageTextRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull LinearLayout listRow) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.listRow = listRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      // The imageView field comes from ID imageView2. For example, if only textView is absent, the
      // imageView2 check passes, id becomes R.id.textView, and the message names textView.
      id = R.id.imageView2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.listRow;
      LinearLayout listRow = ViewBindings.findChildViewById(rootView, id);
      if (listRow == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a ConstraintLayout; it runs
      // after all three children were found.
      return new ImageTextRowBinding((ConstraintLayout) rootView, imageView, textView, listRow);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no name, in place of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
