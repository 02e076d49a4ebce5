/*
 * Gives typed access to the views of an animated panel layout, resolving each child once in the
 * static bind and storing it in a public final field. bind treats the given view as a
 * ConstraintLayout root and searches for ten child ids in a fixed order. If any id is not found,
 * bind stops and throws a NullPointerException that carries that id's resource name. Otherwise it
 * passes the root and every found view to the private constructor. getRoot returns that root, so
 * callers can attach or display the same tree the fields point into.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvonex.app.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Provides type-safe access to views of the animated panel layout,
 * including a Lottie animation view and a profile image.
 */
public final class AnimatedPanelBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ConstraintLayout bottomSection;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView creatorText;

  /**
   * Filled from the id overlayView, so the field name and its layout id differ.
   */
  @NonNull
  public final View dismissOverlay;

  /**
   * Set by bind to the root view itself rather than a looked-up child, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout topSection;

  /**
   * Arguments come in the order bind finds them, not the field order above; adding a view means
   * changing bind, this signature and the assignments together.
   */
  private AnimatedPanelBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout overlayLayout, @NonNull final View dismissOverlay,
      @NonNull final ImageView contentImage, @NonNull final ConstraintLayout topSection,
      @NonNull final ConstraintLayout bottomSection, @NonNull final TextView creatorText,
      @NonNull final LottieAnimationView animationView, @NonNull final TextView primaryText,
      @NonNull final TextView secondaryText, @NonNull final ShapeableImageView avatarImage,
      @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.overlayLayout = overlayLayout;
    this.dismissOverlay = dismissOverlay;
    this.contentImage = contentImage;
    this.topSection = topSection;
    this.bottomSection = bottomSection;
    this.creatorText = creatorText;
    this.animationView = animationView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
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
   * Binds the views from an inflated layout to this binding instance.
   *
   * @param rootView The root view to bind to
   * @return A new AnimatedPanelBinding instance
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static AnimatedPanelBinding bind(@NonNull final View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    // Breaking out of this labelled block skips the return, and id keeps the value of the lookup
    // that failed. For instance, a layout lacking creatorText leaves id set to R.id.creatorText,
    // and the views found earlier are simply discarded.
    missingId: {
      // A root of any other class throws ClassCastException here, before any child is searched
      // for.
      final ConstraintLayout overlayLayout = (ConstraintLayout) rootView;

      id = R.id.overlayView;
      final View dismissOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dismissOverlay == null) {
        break missingId;
      }

      id = R.id.contentImage;
      final ImageView contentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.topSection;
      final ConstraintLayout topSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      // The bottomSection field is bound to the id bottomSection2; only this line ties the two
      // names together.
      id = R.id.bottomSection2;
      final ConstraintLayout bottomSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.creatorText;
      final TextView creatorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creatorText == null) {
        break missingId;
      }

      // animationView is read from the id animationView2, and a child with that id that is not a
      // LottieAnimationView fails at this cast.
      id = R.id.animationView2;
      final LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.primaryText;
      final TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      final TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      final ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The titleText field comes from the id titleText3, the last of the ten lookups.
      id = R.id.titleText3;
      final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AnimatedPanelBinding((ConstraintLayout) rootView, overlayLayout, dismissOverlay,
          contentImage, topSection, bottomSection, creatorText, animationView, primaryText,
          secondaryText, avatarImage, titleText);
    }
    // Resolving the id to its resource name happens only on failure, giving a message that names
    // the missing view instead of a bare number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
