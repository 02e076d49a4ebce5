/*
 * Binds the field_selector_fragment layout, which holds a list and a number picker inside its own
 * container, plus an icon, a message and a next control. inflate creates the tree and delegates to
 * bind. bind checks the six required children in order and throws a NullPointerException naming
 * the first one absent. Otherwise it builds an instance in which every field is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout field_selector_fragment. */
public final class FieldSelectorFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView iconView;

  public final TextView messageText;

  public final RecyclerView recyclerView;

  public final ConstraintLayout pickerContainer;

  public final NumberPicker numberPicker;

  /**
   * Typed as ImageView, not Button; bind assigns the lookup to this type, so a different view
   * class under this id fails with a ClassCastException.
   */
  public final ImageView nextButton;

  private FieldSelectorFragmentBinding(LinearLayout rootView, ImageView iconView, TextView messageText, RecyclerView recyclerView, ConstraintLayout pickerContainer, NumberPicker numberPicker, ImageView nextButton) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
    this.pickerContainer = pickerContainer;
    this.numberPicker = numberPicker;
    this.nextButton = nextButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the parent are not applied and
   * nothing is attached.
   */
  public static FieldSelectorFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflation; with attachToParent true, parent must be non-null.
   */
  public static FieldSelectorFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_selector_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FieldSelectorFragmentBinding bind(View rootView) {
    int id;
    // Each failed check breaks here with id still naming the view just searched, so only the first
    // missing view is reported even when several are absent.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.pickerContainer;
      ConstraintLayout pickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerContainer == null) {
        break missingId;
      }

      id = R.id.numberPicker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast means field_selector_fragment must have a LinearLayout at its top level.
      return new FieldSelectorFragmentBinding((LinearLayout) rootView, iconView, messageText, recyclerView, pickerContainer, numberPicker, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
