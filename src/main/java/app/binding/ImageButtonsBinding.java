/*
 * Binds an already inflated layout to final fields. The layout holds two buttons, five images, two
 * texts, a divider and a LinearLayout, all under a ConstraintLayout root. bind checks each id in
 * turn, stops at the first one not found and reports it by name, and otherwise calls the private
 * constructor. The root fills both rootView and layoutTwo, so those two fields are one object.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

public final class ImageButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Arguments are positional. The five ImageViews sit side by side, as do other same-typed pairs,
   * so a mis-ordered call in bind compiles silently and swaps views.
   */
  private ImageButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonOne,
      @NonNull TextView titleText, @NonNull ConstraintLayout layoutTwo, @NonNull Button buttonTwo,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull ImageView imageFive, @NonNull View dividerView,
      @NonNull TextView textTwo, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.titleText = titleText;
    this.layoutTwo = layoutTwo;
    this.buttonTwo = buttonTwo;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.dividerView = dividerView;
    this.textTwo = textTwo;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonsBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookup and is reported by its id.
    int id;
    // Lookups run strictly in sequence. If R.id.imageThree is absent, id stays at that value when
    // the block is left, and the lookups for imageFour onward never run.
    missingId: {
      // Several ids carry suffixes that the fields lack (buttonOne2, buttonTwo2, imageTwo2,
      // dividerView3, textTwo2). Each field gets whatever view sits under its suffixed id.
      id = R.id.buttonOne2;
      Button buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // layoutTwo is the root cast, not a lookup, because findChildViewById searches only the
      // root's descendants. id is still R.id.titleText here, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-id message.
      ConstraintLayout layoutTwo = (ConstraintLayout) rootView;

      id = R.id.buttonTwo2;
      Button buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageTwo2;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.imageThree;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.imageFour;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.imageFive;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.dividerView3;
      // The divider is typed as plain View, so this check only proves that some view with the id
      // exists.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.textTwo2;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root is cast a second time for rootView.
      return new ImageButtonsBinding((ConstraintLayout) rootView, buttonOne, titleText, layoutTwo,
          buttonTwo, imageOne, imageTwo, imageThree, imageFour, imageFive, dividerView, textTwo,
          linearLayout);
    }
    // Builds the message from the id left over when the block was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
