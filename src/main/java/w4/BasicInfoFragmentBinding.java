/*
 * Binds the basic_info_fragment layout. inflate() builds the view tree, and bind() looks up nine
 * required views under the LinearLayout root, then stores them together with that root. Every
 * lookup must succeed. The first one that returns null stops bind() with a NullPointerException
 * naming its ID, so a layout edit that drops or renames any of these IDs fails here, at the first
 * bind.
 */
package w4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout basic_info_fragment. */
public final class BasicInfoFragmentBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot(). It is typed LinearLayout because
   * bind() casts the root to that type.
   */
  private final LinearLayout rootView;

  public final EditText dateOfBirthMonth;

  public final EditText dateOfBirthDay;

  public final EditText dateOfBirthYear;

  public final TextView location;

  public final ProgressBar progress;

  public final EditText firstName;

  public final EditText email;

  public final ImageView next;

  public final RadioGroup radioGroup;



  private BasicInfoFragmentBinding(LinearLayout rootView, EditText dateOfBirthMonth, EditText dateOfBirthDay, EditText dateOfBirthYear, TextView location, ProgressBar progress, EditText firstName, EditText email, ImageView next, RadioGroup radioGroup) {
    this.rootView = rootView;
    this.dateOfBirthMonth = dateOfBirthMonth;
    this.dateOfBirthDay = dateOfBirthDay;
    this.dateOfBirthYear = dateOfBirthYear;
    this.location = location;
    this.progress = progress;
    this.firstName = firstName;
    this.email = email;
    this.next = next;
    this.radioGroup = radioGroup;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BasicInfoFragmentBinding inflate(LayoutInflater inflater) {
    // The parent is null, so the root is inflated with no parent layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  public static BasicInfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. With attachToParent true the root is added afterwards with
    // addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.basic_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BasicInfoFragmentBinding bind(View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block with id still set to the view just sought;
    // only a full pass reaches the constructor. For example, if email is absent, the first six
    // lookups succeed, id is R.id.email at the break, and the message names that ID.
    missingId: {
      id = R.id.dateOfBirthMonth;
      EditText dateOfBirthMonth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthMonth == null) {
        break missingId;
      }

      id = R.id.dateOfBirthDay;
      EditText dateOfBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthDay == null) {
        break missingId;
      }

      id = R.id.dateOfBirthYear;
      EditText dateOfBirthYear = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthYear == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }



      // A root of any type other than LinearLayout throws ClassCastException here, not the
      // missing-view error.
      return new BasicInfoFragmentBinding((LinearLayout) rootView, dateOfBirthMonth, dateOfBirthDay, dateOfBirthYear, location, progress, firstName, email, next, radioGroup);
    }
    // getResourceName turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
