/*
 * Inflates or wraps the message_dialog layout and exposes its message text and its left and right
 * buttons. bind resolves the three children in order and throws with the first missing id, and
 * inflate always ends in bind. The root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout message_dialog. */
public final class MessageDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView messageText;

  public final Button leftButton;

  public final Button rightButton;

  private MessageDialogBinding(LinearLayout rootView, TextView messageText, Button leftButton, Button rightButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MessageDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by addView after inflation, so the returned binding wraps the dialog root
   * even when attached. A null parent with attachToParent true throws at that call.
   */
  public static MessageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageDialogBinding bind(View rootView) {
    int id;
    // Example: if messageText exists but leftButton does not, the second step breaks out and the
    // message names leftButton; rightButton is never searched.
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.leftButton;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      return new MessageDialogBinding((LinearLayout) rootView, messageText, leftButton, rightButton);
    }
    // getResourceName turns the id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
