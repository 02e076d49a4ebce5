/*
 * Holds typed references for the profile_item layout, whose root is a ConstraintLayout. inflate
 * builds the layout and passes its root to bind, and bind can also be called directly on an
 * existing tree. bind finds six children by ID, stores the root a second time as itemRoot, and
 * throws a NullPointerException naming the first absent ID.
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

public final class ProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID secondText; the field name does not match the ID.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconImage;

  /**
   * This is the same object as rootView, cast in the middle of bind rather than looked up.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout footerRoot;

  private ProfileItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout container, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout itemRoot, @NonNull ConstraintLayout contentRoot,
      @NonNull TextView subtitleText, @NonNull ConstraintLayout footerRoot) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.container = container;
    this.iconImage = iconImage;
    this.itemRoot = itemRoot;
    this.contentRoot = contentRoot;
    this.subtitleText = subtitleText;
    this.footerRoot = footerRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root gets no layout params
   * from its layout_ attributes and stays detached.
   */
  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it.
   */
  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back for bind; any attaching is
    // done on the next lines, before bind runs.
    View root = inflater.inflate(R.layout.profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.secondText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.container2;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // This cast happens before the last three lookups, so a root of another class throws
      // ClassCastException here, even if those children are also missing.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.navigationToolbarLayout;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.subtitleText8;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The view with ID coverImage must be a ConstraintLayout; any other class makes the
      // assignment's cast throw ClassCastException.
      id = R.id.coverImage;
      ConstraintLayout footerRoot = ViewBindings.findChildViewById(rootView, id);
      if (footerRoot == null) {
        break missingId;
      }

      // The root was already cast for itemRoot, so this second cast of the same object cannot fail
      // here.
      return new ProfileItemBinding((ConstraintLayout) rootView, titleText, container, iconImage,
          itemRoot, contentRoot, subtitleText, footerRoot);
    }
    // Turns the ID of the failed lookup into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
