/*
 * Binds a detail screen whose root is a ConstraintLayout. The static bind method takes an already
 * inflated root View and looks up ten required children by resource ID in a fixed order. It then
 * passes them to the private constructor, which stores each one in a public final field, so the
 * holder cannot change after it is built. contentLayout is the root itself, not a looked-up child.
 * The first lookup that returns null stops the sequence and throws a NullPointerException that
 * names the ID tried last.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are assigned by position, and four of them are TextViews, so swapping two of them in
   * the call in bind still compiles but puts the wrong view in a field.
   */
  private DetailFragmentBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button actionButton, @NonNull final ConstraintLayout contentLayout,
      @NonNull final FragmentContainerView fragmentContainer,
      @NonNull final ImageView iconImage, @NonNull final LinearLayout footerLayout,
      @NonNull final LinearLayout headerLayout, @NonNull final NestedScrollView scrollView,
      @NonNull final TextView bodyText, @NonNull final TextView captionText,
      @NonNull final TextView subtitleText, @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.iconImage = iconImage;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.scrollView = scrollView;
    this.bodyText = bodyText;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailFragmentBinding bind(@NonNull final View rootView) {
    // Holds the ID most recently tried, so after any break it names the view that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. A successful run
    // always leaves through the return at its end, so the throw is reached only on a missing view.
    missingId: {
      id = R.id.body_text;
      // Checks run in this order. For example, if body_text and retry_button are found but
      // detail_caption is not, id still equals R.id.detail_caption at the break, and the later IDs
      // are never looked up.
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.detail_caption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.detail_footer;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root itself. The cast throws ClassCastException if the root is not a ConstraintLayout,
      // and that can happen only after the six lookups above have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.empty_container;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.detail_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detail_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DetailFragmentBinding((ConstraintLayout) rootView, actionButton, contentLayout,
          fragmentContainer, iconImage, footerLayout, headerLayout, scrollView, bodyText,
          captionText, subtitleText, titleText);
    }
    // getResourceName turns the int ID into a package:id/entry string, such as one ending in
    // id/detail_caption, which is appended to the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
