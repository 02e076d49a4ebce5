/*
 * Gives typed access to the two_button layout. Either inflate method creates it, and bind finds
 * five required children beneath a LinearLayout root: an icon, two texts and two buttons. The
 * first missing child stops binding with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout two_button. */
public final class TwoButtonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final TextView mainText;

  public final TextView subText;

  public final Button button1;

  public final Button button2;

  private TwoButtonBinding(LinearLayout rootView, ImageView icon, TextView mainText, TextView subText, Button button1, Button button2) {
    this.rootView = rootView;
    this.icon = icon;
    this.mainText = mainText;
    this.subText = subText;
    this.button1 = button1;
    this.button2 = button2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TwoButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TwoButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root for bind. With
    // attachToParent true the root is added through addView, which throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.two_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoButtonBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the first missing view. If both
    // buttons were absent, the check on button1 breaks first and the message names button1;
    // button2 is never looked up.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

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

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      return new TwoButtonBinding((LinearLayout) rootView, icon, mainText, subText, button1, button2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
