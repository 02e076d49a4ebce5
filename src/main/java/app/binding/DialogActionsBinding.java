/*
 * Binds a small dialog layout with a message text and a confirm button, exposing its
 * ConstraintLayout root a second time as buttonBar. bind finds the two children in order and
 * throws a NullPointerException naming the first absent one.
 */
package app.binding;

import com.dalvonex.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonBar;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView messageText;

  private DialogActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonBar, @NonNull Button confirmButton,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionsBinding bind(@NonNull View rootView) {
    int id;
    // If confirm_button is absent, id still holds its id when the block is left, and message_text
    // is never looked up.
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root doubles as buttonBar: both constructor arguments below are this one object, so
      // getRoot and buttonBar return the same view. The cast runs only after both lookups succeed.
      ConstraintLayout buttonBar = (ConstraintLayout) rootView;

      return new DialogActionsBinding(buttonBar, buttonBar, confirmButton, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
