/*
 * Holds typed references to the views of an animated card layout, found once by the static bind
 * and kept in final fields so callers skip repeated lookups. bind takes a ConstraintLayout root
 * and searches for each child id in a fixed order. When every view is found, it passes them all to
 * the private constructor. The first absent id ends the search and becomes a NullPointerException
 * naming that resource. getRoot returns the same root that bind received, so the binding and the
 * inflated layout share one view tree.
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
 * View Binding class for the animated card layout.
 */
public final class AnimatedCardBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot hands back this exact object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animationIcon;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout bottomSection;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final View overlayView;

  /**
   * Not found by id: bind sets this to the root view itself, so overlayLayout and rootView are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ShapeableImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ConstraintLayout userSection;

  /**
   * Parameters follow the lookup order in bind, not the field order above, so a new view must go
   * in the matching slot in both places.
   */
  private AnimatedCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout overlayLayout, @NonNull final View overlayView,
      @NonNull final ConstraintLayout bottomSection, @NonNull final ConstraintLayout userSection,
      @NonNull final TextView detailsText, @NonNull final LottieAnimationView animationView,
      @NonNull final TextView statusText, @NonNull final TextView subtitleText,
      @NonNull final ImageView animationIcon, @NonNull final ShapeableImageView userIcon,
      @NonNull final TextView userName) {
    this.rootView = rootView;
    this.overlayLayout = overlayLayout;
    this.overlayView = overlayView;
    this.bottomSection = bottomSection;
    this.userSection = userSection;
    this.detailsText = detailsText;
    this.animationView = animationView;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.animationIcon = animationIcon;
    this.userIcon = userIcon;
    this.userName = userName;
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
   * Binds the animated card views from an existing view hierarchy.
   * This method finds and references all animated card components by their IDs.
   *
   * @param rootView The root view containing the animated card layout
   * @return A new AnimatedCardBinding instance with bound views
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static AnimatedCardBinding bind(@NonNull final View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path after it,
    // skipping the constructor; only a run where every find succeeds reaches the return. For
    // example, if detailsText is absent, id still holds R.id.detailsText when the block is left,
    // and the four views found before it are dropped.
    missingId: {
      // If the layout's root is another view type, this cast throws ClassCastException rather than
      // the NullPointerException used for missing children.
      final ConstraintLayout overlayLayout = (ConstraintLayout) rootView;

      id = R.id.overlayView;
      final View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.bottomSection;
      // findChildViewById returns a plain View, so a child with this id but a different class
      // fails at this cast instead of at the null check.
      final ConstraintLayout bottomSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.userSection;
      final ConstraintLayout userSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userSection == null) {
        break missingId;
      }

      id = R.id.detailsText;
      final TextView detailsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.animationView;
      final LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The statusText field is filled from the id statusText2; field and id names are paired only
      // here, so a rename must keep this line in step.
      id = R.id.statusText2;
      final TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The subtitleText field reads the id subtitleText4, another pairing kept only by this line.
      id = R.id.subtitleText4;
      final TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.animationIcon;
      final ImageView animationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (animationIcon == null) {
        break missingId;
      }

      id = R.id.userIcon;
      final ShapeableImageView userIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userName;
      final TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new AnimatedCardBinding((ConstraintLayout) rootView, overlayLayout, overlayView,
          bottomSection, userSection, detailsText, animationView, statusText, subtitleText,
          animationIcon, userIcon, userName);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // exact view the layout lacks; the name is looked up only on this failure path.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
