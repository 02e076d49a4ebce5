/*
 * Binds the contact_item layout, holding its two TextViews and two CheckBoxes beside the
 * LinearLayout root. The inflate overloads feed bind, which finds the four children in a fixed
 * order and throws, naming the first absent one. A returned binding therefore has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout contact_item. */
public final class ContactItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView nameText;

  public final TextView phoneText;

  /**
   * hideCheckBox and showCheckBox are separate views; the binding neither links their checked
   * states nor sets any listener.
   */
  public final CheckBox hideCheckBox;

  public final CheckBox showCheckBox;

  private ContactItemBinding(LinearLayout rootView, TextView nameText, TextView phoneText, CheckBox hideCheckBox, CheckBox showCheckBox) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.hideCheckBox = hideCheckBox;
    this.showCheckBox = showCheckBox;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContactItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching and then added to parent only if attachToParent is
   * true, which in turn needs a non-null parent.
   */
  public static ContactItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup runs nameText, phoneText, hideCheckBox, showCheckBox. If only showCheckBox is missing,
   * the three earlier lookups succeed and the message names showCheckBox.
   */
  public static ContactItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.hideCheckBox;
      CheckBox hideCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideCheckBox == null) {
        break missingId;
      }

      id = R.id.showCheckBox;
      CheckBox showCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (showCheckBox == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a LinearLayout.
      return new ContactItemBinding((LinearLayout) rootView, nameText, phoneText, hideCheckBox, showCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
