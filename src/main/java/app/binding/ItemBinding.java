/*
 * Binds a layout of two images and two texts under a ConstraintLayout root. inflate builds the
 * view tree from its layout resource and hands it to bind, which fetches the four children in
 * order and throws on the first one not found. Callers can also call bind directly on a view they
 * already have.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leadingImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ImageView trailingImage;

  private ItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leadingImage,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull ImageView trailingImage) {
    this.rootView = rootView;
    this.leadingImage = leadingImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.trailingImage = trailingImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks leading_image, primary_text, secondary_text and trailing_image in that order; if only
   * trailing_image is absent, the first three are found and the exception names trailing_image.
   */
  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.leading_image;
      ImageView leadingImage = ViewBindings.findChildViewById(rootView, id);
      if (leadingImage == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.trailing_image;
      ImageView trailingImage = ViewBindings.findChildViewById(rootView, id);
      if (trailingImage == null) {
        break missingId;
      }

      return new ItemBinding((ConstraintLayout) rootView, leadingImage, primaryText, secondaryText,
          trailingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with false so the parent only supplies layout params and the inflater returns the
    // layout's own root, which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_data_item, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so it may be null only while attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }
}
