/*
 * Wraps the progress_header layout, whose ConstraintLayout root holds a title, an overlay, close
 * and menu buttons, header and body sections, a progress bar, and status and counter texts.
 * inflate() creates the layout and always hands it to bind(), and bind() can also be called on a
 * tree that is already inflated. bind() finds twelve children by id in a fixed order and throws
 * NullPointerException naming the first one missing. The root itself also fills footerLayout.
 */
package app.binding;

import com.dalvonex.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ImageView bodyImage;

  /**
   * Not looked up: bind() fills this with the root, so footerLayout and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final TextView counterText;

  private ProgressHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull RelativeLayout overlayLayout, @NonNull ImageButton closeButton,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView headerText,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout bodyLayout,
      @NonNull ImageView bodyImage, @NonNull ConstraintLayout footerLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView statusText,
      @NonNull ImageButton menuButton, @NonNull TextView counterText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.overlayLayout = overlayLayout;
    this.closeButton = closeButton;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.iconImage = iconImage;
    this.bodyLayout = bodyLayout;
    this.bodyImage = bodyImage;
    this.footerLayout = footerLayout;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.menuButton = menuButton;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself; a given parent only supplies layout params, and
    // addView below does the attaching, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.progress_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The block exits normally only through its return, so the throw after it is reached only from
    // a break.
    missingId: {
      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      // headerLayout and bodyLayout are ConstraintLayouts of their own, separate from the root,
      // and a child of another class with either id throws ClassCastException.
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.bodyImage;
      ImageView bodyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bodyImage == null) {
        break missingId;
      }

      // The root is cast here, between the bodyImage and progressBar lookups, so a root that is
      // not a ConstraintLayout throws ClassCastException before progressBar or any later child is
      // checked.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // footerLayout is passed twice, once as rootView and once as the footerLayout field, because
      // both are the same root.
      return new ProgressHeaderBinding(footerLayout, titleText, overlayLayout, closeButton,
          headerLayout, headerText, iconImage, bodyLayout, bodyImage, footerLayout, progressBar,
          statusText, menuButton, counterText);
    }
    // For example, with menuButton missing, the lookups pass through statusText, then stop, and
    // the message carries menuButton's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
