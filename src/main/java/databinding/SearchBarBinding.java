/*
 * Wraps one inflated search_bar_databinding tree and exposes four of its children as final fields.
 * Callers either use an inflate overload, which builds the tree and hands its root to bind, or
 * call bind on a tree they already hold. bind looks up each child by id and either returns a
 * filled binding or throws, and the constructor is private and called only from bind, so no
 * instance ever holds a null child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout search_bar_databinding. */
public final class SearchBarBinding implements ViewBinding {
  /**
   * Comes from bind, which casts the given view to LinearLayout, so a layout whose root is another
   * view class fails there with ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView labelText;

  /** The row's option name; selected when the row is chosen. */
  public final TextView hintText;

  /** Holds the detail field and its counter; shown only on the chosen row. */
  public final LinearLayout container;

  public final EditText editText;

  private SearchBarBinding(LinearLayout rootView, TextView labelText, TextView hintText,
      LinearLayout container, EditText editText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.hintText = hintText;
    this.container = container;
    this.editText = editText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attach false, so the returned root is detached and has no parent
   * layout params applied.
   */
  public static SearchBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view itself when asked; parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.search_bar_databinding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchBarBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the first child not
    // found; lookups run labelText, hintText, container, editText.
    missingId: {
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      return new SearchBarBinding((LinearLayout) rootView, labelText, hintText, container, editText);
    }
    // Example: labelText found but hintText absent leaves id at R.id.hintText, and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
