/*
 * Gives typed access to one inflated card layout whose root is a ConstraintLayout. bind searches
 * beneath the given root for each required id in a fixed order, leaves at the first one not found,
 * and otherwise passes every view to the private constructor, which stores them in final fields.
 * The constructor can only be reached through bind, so every field of a built instance is
 * non-null. The root fills two fields, rootView (returned by getRoot()) and layoutOne.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

public final class ButtonCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final View dividerView;

  /**
   * Arguments are matched by position. buttonOne and buttonTwo share a type, as do both ImageViews
   * and the three TextViews. Swapping two of them in the call at the end of bind would still
   * compile but would wire the wrong views.
   */
  private ButtonCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonOne,
      @NonNull Button buttonTwo, @NonNull CardView cardView, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ConstraintLayout layoutOne,
      @NonNull ConstraintLayout layoutTwo, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull View dividerView) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.cardView = cardView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a root that is a ConstraintLayout with all ten looked-up ids beneath it. A root of
   * another type passes the first five lookups and then throws ClassCastException at the cast for
   * layoutOne.
   */
  @NonNull
  public static ButtonCardBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookup and is reported by its id.
    int id;
    // id always holds the id of the lookup in progress, so leaving this block keeps the missing
    // view's id for the message below. For example, if cardView is absent, id is R.id.cardView,
    // and the buttons already found are discarded.
    missingId: {
      id = R.id.buttonOne;
      Button buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.buttonTwo;
      Button buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The imageOne field is filled from R.id.imageView. The field name and the id differ, so
      // look up this line, not the field name, when renaming views in the layout.
      id = R.id.imageView;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so layoutOne takes the root by cast
      // instead of a lookup. id is left at R.id.imageTwo here, and a failure at this point is a
      // ClassCastException, not the missing-id exception.
      ConstraintLayout layoutOne = (ConstraintLayout) rootView;

      id = R.id.layoutTwo;
      ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root is cast again for rootView,
      // so rootView and layoutOne are the same object.
      return new ButtonCardBinding((ConstraintLayout) rootView, buttonOne, buttonTwo, cardView,
          imageOne, imageTwo, layoutOne, layoutTwo, textOne, textTwo, textThree, dividerView);
    }
    // getResourceName turns the int id into its full name, of the form package:id/entry, so the
    // message names the view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
