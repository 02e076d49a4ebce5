/*
 * Binds a panel layout holding four LinearLayouts, a label, an input field, an action button and
 * two images under a ConstraintLayout root. bind is the only factory: it resolves each child by id
 * in a fixed order, builds the binding when all are present, and otherwise throws a
 * NullPointerException naming the first id that found nothing. The class declares no inflate
 * method, so callers inflate the layout themselves and pass its root to bind.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button actionButton;

  /**
   * Filled from the footer_layout id, not a bottom_layout id, so a change to that id in the layout
   * must be matched in bind.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView iconImage;

  private PanelBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull TextView labelText, @NonNull EditText inputText,
      @NonNull ImageView arrowImage, @NonNull LinearLayout buttonLayout,
      @NonNull Button actionButton, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.labelText = labelText;
    this.inputText = inputText;
    this.arrowImage = arrowImage;
    this.buttonLayout = buttonLayout;
    this.actionButton = actionButton;
    this.bottomLayout = bottomLayout;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each of the nine lookups assigns id before searching, so a break leaves id pointing at the
   * view that was not found. For instance, a layout lacking action_button fails with that id even
   * though left_layout through button_layout were found.
   */
  @NonNull
  public static PanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all lookups have passed.
      return new PanelBinding((ConstraintLayout) rootView, leftLayout, rightLayout, labelText,
          inputText, arrowImage, buttonLayout, actionButton, bottomLayout, iconImage);
    }
    // id still holds the failing lookup's value; getResourceName maps it to the resource's full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
