package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvonex.app.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding class for the camera preview layout.
 *
 * It manages:
 * - Camera preview display
 * - Two control icons
 * - A preview image and its container
 */
public final class CameraPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final ImageView topControl;

  @NonNull
  public final ImageView bottomControl;

  @NonNull
  public final ShapeableImageView previewImage;

  /**
   * topControl and bottomControl are both ImageViews, so swapping them compiles and binds the
   * wrong view.
   */
  private CameraPreviewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final PreviewView cameraPreview, @NonNull final ImageView topControl,
      @NonNull final ImageView bottomControl, @NonNull final ShapeableImageView previewImage,
      @NonNull final ConstraintLayout previewContainer) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.topControl = topControl;
    this.bottomControl = bottomControl;
    this.previewImage = previewImage;
    this.previewContainer = previewContainer;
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
   * Binds the camera preview views from an existing view hierarchy.
   * This method finds and references all camera UI components by their IDs.
   *
   * @param rootView The root view containing the camera preview layout
   * @return A new CameraPreviewBinding instance with bound views
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static CameraPreviewBinding bind(@NonNull final View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      // The id is set before each lookup so the exception names the absent view. The checks stop
      // at the first null in this order.
      id = R.id.cameraPreview;
      // A view with this id must be a PreviewView, or the cast throws.
      final PreviewView cameraPreview = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.topControl;
      final ImageView topControl = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topControl == null) {
        break missingId;
      }

      id = R.id.bottomControl;
      final ImageView bottomControl = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomControl == null) {
        break missingId;
      }

      id = R.id.previewImage;
      // A view with this id must be a ShapeableImageView. A plain ImageView fails the cast.
      final ShapeableImageView previewImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      final ConstraintLayout previewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. previewContainer is a separate child looked up by id.
      return new CameraPreviewBinding((ConstraintLayout) rootView, cameraPreview, topControl,
          bottomControl, previewImage, previewContainer);
    }
    // Only a break leads here, so id holds the id that returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
