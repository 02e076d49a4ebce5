/*
 * Binds a ConstraintLayout root to twelve public views: eleven descendants found by id, plus the
 * root itself exposed again as bodyLayout. bind checks the ids in order and throws a
 * NullPointerException naming the first missing one. Unlike the other lookups, the root is cast to
 * ConstraintLayout partway through, after the first three views are found. getRoot and bodyLayout
 * then return the same object.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final NestedScrollView bodyScroll;

  /**
   * Not a separate child: it always refers to the same object as rootView, so changes made through
   * either one affect the same view.
   */
  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView subheading;

  /**
   * Typed as AppCompatTextView rather than TextView, so the view in the layout must be that class
   * or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final LinearLayout rowThree;

  /**
   * Takes the root twice, once as rootView and once as bodyLayout; bind passes the same reference
   * in both slots.
   */
  private ScrollDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull Button actionButton, @NonNull NestedScrollView bodyScroll,
      @NonNull ConstraintLayout bodyLayout, @NonNull RelativeLayout headerLayout,
      @NonNull TextView heading, @NonNull TextView subheading, @NonNull AppCompatTextView bodyText,
      @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo,
      @NonNull TextView footnoteText, @NonNull LinearLayout rowThree) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.actionButton = actionButton;
    this.bodyScroll = bodyScroll;
    this.bodyLayout = bodyLayout;
    this.headerLayout = headerLayout;
    this.heading = heading;
    this.subheading = subheading;
    this.bodyText = bodyText;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.footnoteText = footnoteText;
    this.rowThree = rowThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Order matters for errors. If the root has the wrong type, ClassCastException fires after
   * bodyScroll is found but before headerLayout is checked. In that case none of the later ids are
   * ever looked up.
   */
  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bodyScroll;
      NestedScrollView bodyScroll = ViewBindings.findChildViewById(rootView, id);
      if (bodyScroll == null) {
        break missingId;
      }

      // The root view doubles as the body layout.
      ConstraintLayout bodyLayout = (ConstraintLayout) rootView;

      // From here on the root is known to be a ConstraintLayout, and the remaining eight lookups
      // behave like the first three.
      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.bodyText;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.rowOne;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.rowTwo;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      id = R.id.rowThree;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      // bodyLayout fills both the root slot and the bodyLayout slot, so rootView needs no second
      // cast.
      return new ScrollDetailBinding(bodyLayout, backImage, actionButton,
          bodyScroll, bodyLayout, headerLayout, heading, subheading, bodyText,
          rowOne, rowTwo, footnoteText, rowThree);
    }
    // For example, if rowTwo is missing, rowOne was found, footnoteText and rowThree are never
    // looked up, and the message ends with ":id/rowTwo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
