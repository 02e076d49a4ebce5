package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/**
 * View Binding class for the form container layout.
 */
public final class FormBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Button submitButton;

  /**
   * Parameters follow lookup order, not field order. Each child has its own type, so a swap fails
   * to compile.
   */
  private FormBinding4(@NonNull final LinearLayout rootView, @NonNull final Button submitButton,
      @NonNull final EditText inputField, @NonNull final TextView labelText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.labelText = labelText;
  }

  /**
   * Returns the root view of this layout.
   *
   * @return The root LinearLayout view
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the form elements from an existing view hierarchy.
   * This method finds and references all form components by their IDs.
   *
   * @param rootView The root view containing the form layout
   * @return A new FormBinding4 instance with bound views
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static FormBinding4 bind(@NonNull final View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      // The id is assigned before each lookup so the exception names the absent view. Only the
      // first null is reported.
      id = R.id.submitButton;
      final Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // SearchBarBinding2 and PickerDialogBinding2 read this id as an EditText as well. Every
      // layout using it needs an EditText there.
      id = R.id.filterInput;
      final EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.labelText2;
      final TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FormBinding4((LinearLayout) rootView, submitButton, inputField, labelText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Creates a new instance of FormBinding4 by inflating the form layout.
   *
   * @param inflater The LayoutInflater to use for inflating the layout
   * @return A new FormBinding4 instance
   */
  @NonNull
  public static FormBinding4 inflate(@NonNull final LayoutInflater inflater) {
    // A null parent leaves the root unattached, with no parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Creates a new instance of FormBinding4 by inflating the form layout.
   *
   * @param inflater The LayoutInflater to use for inflating the layout
   * @param parent Optional parent view group for the inflated layout
   * @param attachToParent Whether to attach the inflated layout to the parent
   * @return A new FormBinding4 instance
   */
  @NonNull
  public static FormBinding4 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false makes inflate return the layout root, not the parent. bind depends on receiving that
    // root.
    final View root = inflater.inflate(R.layout.form4, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);

  }
}
