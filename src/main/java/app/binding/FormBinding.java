/*
 * Binds the form layout: a submit Button, one EditText and three TextViews under a LinearLayout
 * root. The inflate overloads feed bind, which looks the five children up in a fixed order. bind
 * returns a binding only when all are found, and otherwise throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout form. */
public final class FormBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button submitButton;

  /**
   * Only fourthInput is typed EditText; the other three inputs are held as TextView, so only it
   * exposes EditText methods without a cast.
   */
  public final EditText fourthInput;

  public final TextView thirdInput;

  public final TextView firstInput;

  public final TextView secondInput;

  private FormBinding(LinearLayout rootView, Button submitButton, EditText fourthInput, TextView thirdInput, TextView firstInput, TextView secondInput) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.fourthInput = fourthInput;
    this.thirdInput = thirdInput;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached, then added by hand when attachToParent is true; that case needs
   * a non-null parent.
   */
  public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is submitButton, fourthInput, thirdInput, firstInput, secondInput, not the
   * numbering in the names. If both firstInput and thirdInput are missing, thirdInput is reported
   * because it is sought first.
   */
  public static FormBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.fourthInput;
      EditText fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      TextView thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.firstInput;
      TextView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.secondInput;
      TextView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      // Requires a LinearLayout root; every field is non-null past this point.
      return new FormBinding((LinearLayout) rootView, submitButton, fourthInput, thirdInput, firstInput, secondInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
