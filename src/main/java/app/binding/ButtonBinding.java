/*
 * Inflates or wraps the button layout and holds typed references to its root LinearLayout and its
 * one required Button. Both inflate overloads end in bind, which checks that the child exists
 * before it builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout button. */
public final class ButtonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button button;

  private ButtonBinding(LinearLayout rootView, Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and only then added by hand, so when attachToParent is
   * true the parent must not be null.
   */
  public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another class fails here.
      return new ButtonBinding((LinearLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
