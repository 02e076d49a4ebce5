/*
 * Binds the confirm_sheet layout: two TextViews and two Buttons under a LinearLayout root. inflate
 * creates the tree and passes it to bind. bind finds the four children in order and either returns
 * a binding holding all of them or throws, naming the first one absent.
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

/** View binding of the layout confirm_sheet. */
public final class ConfirmSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView mainText;

  public final TextView subText;

  public final Button confirmButton;

  public final Button dismissButton;

  private ConfirmSheetBinding(LinearLayout rootView, TextView mainText, TextView subText, Button confirmButton, Button dismissButton) {
    this.rootView = rootView;
    this.mainText = mainText;
    this.subText = subText;
    this.confirmButton = confirmButton;
    this.dismissButton = dismissButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the inflated root gets no layout params from a parent.
   */
  public static ConfirmSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent.addView runs only when attachToParent is true, so that case needs a non-null parent.
   */
  public static ConfirmSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup so the failure path can report which child was missing.
   * For example, with mainText found but subText not, the message names subText.
   */
  public static ConfirmSheetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; all four fields are non-null at this point.
      return new ConfirmSheetBinding((LinearLayout) rootView, mainText, subText, confirmButton, dismissButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
