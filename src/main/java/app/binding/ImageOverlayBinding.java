/*
 * Binds a ConstraintLayout root that holds one required ImageView, overlayImage. bind looks that
 * view up by id, then casts the root and builds the binding. If the image is absent it throws a
 * NullPointerException naming the id; a root that is not a ConstraintLayout throws
 * ClassCastException.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView overlayImage;

  private ImageOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView overlayImage) {
    this.rootView = rootView;
    this.overlayImage = overlayImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the required view if it is missing.
    missingId: {
      id = R.id.overlayImage;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      // The cast runs only after the image was found, so a missing image is reported first even
      // when the root has the wrong type.
      return new ImageOverlayBinding((ConstraintLayout) rootView, overlayImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
