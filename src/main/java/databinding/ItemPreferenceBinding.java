/*
 * Binds the item_preference layout, a LinearLayout root holding a title, a lock icon and a value
 * text. bind resolves the three ids in that order and aborts at the first missing one with its
 * resource name. The binding holds only these view references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout item_preference. */
public final class ItemPreferenceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  /**
   * ImageView, so bind fails with ClassCastException if the view with this id is of another class.
   */
  public final ImageView locked;

  public final TextView value;

  private ItemPreferenceBinding(LinearLayout rootView, TextView title, ImageView locked, TextView value) {
    this.rootView = rootView;
    this.title = title;
    this.locked = locked;
    this.value = value;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPreferenceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so bind receives the layout root rather than the parent.
   */
  public static ItemPreferenceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preference, parent, false);
    // Manual attach; attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPreferenceBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup: if locked is absent, title passes and id holds R.id.locked
      // when the error is raised.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.locked;
      ImageView locked = ViewBindings.findChildViewById(rootView, id);
      if (locked == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only with all three views found, so no field is null.
      return new ItemPreferenceBinding((LinearLayout) rootView, title, locked, value);
    }
    // Only the first missing id is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
