/*
 * Binds a LinearLayout-rooted layout holding two GifImageView widgets, four ImageViews, four
 * ConstraintLayout containers and a caption. The inflate overloads inflate R.layout.gif_linear and
 * hand its root to bind, and bind can also wrap a view inflated elsewhere. bind looks up the
 * eleven children in a fixed order and leaves the labeled block at the first absent one, throwing
 * a NullPointerException that carries that ID's resource name. If every child is found, it builds
 * the binding with the root cast to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;
import pl.droidsonroids.gif.GifImageView;

public final class GifLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView firstGif;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final ConstraintLayout thirdContainer;

  @NonNull
  public final ConstraintLayout fourthContainer;

  @NonNull
  public final GifImageView secondGif;

  @NonNull
  public final TextView captionText;

  private GifLinearBinding(@NonNull LinearLayout rootView, @NonNull GifImageView firstGif,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ConstraintLayout firstContainer, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull ConstraintLayout secondContainer,
      @NonNull ConstraintLayout thirdContainer, @NonNull ConstraintLayout fourthContainer,
      @NonNull GifImageView secondGif, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.firstGif = firstGif;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstContainer = firstContainer;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
    this.secondGif = secondGif;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.gif_linear, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifLinearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingGif;
      // The lookup's result takes the type of the local it is assigned to, so a view of another
      // class under this ID throws ClassCastException rather than the missing-view exception.
      GifImageView firstGif = ViewBindings.findChildViewById(rootView, id);
      if (firstGif == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.firstContainer;
      ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.secondContainer;
      ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      ConstraintLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = R.id.fourthContainer;
      ConstraintLayout fourthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GifImageView secondGif = ViewBindings.findChildViewById(rootView, id);
      if (secondGif == null) {
        break missingId;
      }

      id = R.id.captionText3;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so each argument is non-null.
      return new GifLinearBinding((LinearLayout) rootView, firstGif, firstImage, secondImage,
          firstContainer, thirdImage, fourthImage, secondContainer, thirdContainer, fourthContainer,
          secondGif, captionText);
    }
    // id holds the ID whose lookup failed, e.g. R.id.toolbar when only the second GIF view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
