/*
 * Binds a ConstraintLayout root to three required descendants: a ShapeableImageView, a nested
 * ConstraintLayout and a TextView. bind finds them by id in that order, stops at the first missing
 * one and throws a NullPointerException with its resource name. Otherwise the private constructor
 * stores all four references.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView photoImage;

  @NonNull
  public final ConstraintLayout photoContainer;

  @NonNull
  public final TextView nameText;

  private PhotoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView photoImage, @NonNull ConstraintLayout photoContainer,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.photoContainer = photoContainer;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.photoImage;
      ShapeableImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      ConstraintLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      // The field is nameText but the id is photoNameText, so a missing view is reported under
      // photoNameText; renaming either side must be matched here.
      id = R.id.photoNameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast last, so a ClassCastException for a wrong root type can only occur after
      // all three children were found.
      return new PhotoItemBinding((ConstraintLayout) rootView, photoImage, photoContainer,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
