package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Typed view holder for the image card layout. Instances are created only through bind.
 */
public final class ImageCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView footerText;

  private ImageCardBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageView, @NonNull TextView captionText,
      @NonNull LinearLayout contentLayout, @NonNull Button actionButton,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.captionText = captionText;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // contentLayout is the root view, cast rather than looked up, so it is the same object getRoot()
      // returns. A root that is not a LinearLayout fails this cast before actionButton or
      // footerText are checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.actionButton;
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ImageCardBinding((LinearLayout) rootView, cardView, imageView, captionText, contentLayout,
          actionButton, footerText);
    }
    // Reached only by a break. At that point id holds the first id in lookup order that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
