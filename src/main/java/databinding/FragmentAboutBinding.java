/*
 * Binds the fragment_about profile form: back and save buttons, a progress container, and eighteen
 * EditText fields for details such as name, phone, date of birth, height, faith, diet and pets.
 * inflate creates the tree, and bind looks up all twenty-one children in a fixed order. A missing
 * id ends binding with a NullPointerException that names it. The private constructor runs only
 * when every view is found, so each field of an instance is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout fragment_about. */
public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind fills it by casting the passed root to LinearLayout.
   */
  private final LinearLayout rootView;

  public final Button backButton;

  public final Button saveButton;

  /**
   * Held as a ConstraintLayout, so bind fails with a ClassCastException if this id sits on another
   * kind of view.
   */
  public final ConstraintLayout progressLayout;

  /**
   * All eighteen profile inputs are plain EditText fields, and bind checks them in the order they
   * are declared here, from firstNameInput to petsInput.
   */
  public final EditText firstNameInput;

  public final EditText genderInput;

  public final EditText phoneInput;

  public final EditText dateOfBirthInput;

  public final EditText locationInput;

  public final EditText sunSignInput;

  public final EditText mbtiInput;

  public final EditText heightInput;

  public final EditText motherTongueInput;

  public final EditText maritalStatusInput;

  public final EditText faithInput;

  public final EditText communityInput;

  public final EditText drinkingInput;

  public final EditText smokingInput;

  public final EditText kidsInput;

  public final EditText dietInput;

  public final EditText politicsInput;

  public final EditText petsInput;

  /**
   * Private, so instances come only from bind, which passes it the root and twenty-one views it
   * has already checked for null.
   */
  private FragmentAboutBinding(LinearLayout rootView, Button backButton, Button saveButton, ConstraintLayout progressLayout, EditText firstNameInput, EditText genderInput, EditText phoneInput, EditText dateOfBirthInput, EditText locationInput, EditText sunSignInput, EditText mbtiInput, EditText heightInput, EditText motherTongueInput, EditText maritalStatusInput, EditText faithInput, EditText communityInput, EditText drinkingInput, EditText smokingInput, EditText kidsInput, EditText dietInput, EditText politicsInput, EditText petsInput) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.progressLayout = progressLayout;
    this.firstNameInput = firstNameInput;
    this.genderInput = genderInput;
    this.phoneInput = phoneInput;
    this.dateOfBirthInput = dateOfBirthInput;
    this.locationInput = locationInput;
    this.sunSignInput = sunSignInput;
    this.mbtiInput = mbtiInput;
    this.heightInput = heightInput;
    this.motherTongueInput = motherTongueInput;
    this.maritalStatusInput = maritalStatusInput;
    this.faithInput = faithInput;
    this.communityInput = communityInput;
    this.drinkingInput = drinkingInput;
    this.smokingInput = smokingInput;
    this.kidsInput = kidsInput;
    this.dietInput = dietInput;
    this.politicsInput = politicsInput;
    this.petsInput = petsInput;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout parameters apply and the root stays unattached.
   */
  public static FragmentAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout parameters only; the root is added to it afterwards when
   * attachToParent is true, which needs parent to be non-null.
   */
  public static FragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAboutBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so id still names the failed view when a check fails.
    // For example, if heightInput is absent, the ten views before it are found and discarded, the
    // break skips the remaining eight inputs, and the message names R.id.heightInput.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      EditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.genderInput;
      EditText genderInput = ViewBindings.findChildViewById(rootView, id);
      if (genderInput == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.dateOfBirthInput;
      EditText dateOfBirthInput = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthInput == null) {
        break missingId;
      }

      id = R.id.locationInput;
      EditText locationInput = ViewBindings.findChildViewById(rootView, id);
      if (locationInput == null) {
        break missingId;
      }

      id = R.id.sunSignInput;
      EditText sunSignInput = ViewBindings.findChildViewById(rootView, id);
      if (sunSignInput == null) {
        break missingId;
      }

      id = R.id.mbtiInput;
      EditText mbtiInput = ViewBindings.findChildViewById(rootView, id);
      if (mbtiInput == null) {
        break missingId;
      }

      id = R.id.heightInput;
      EditText heightInput = ViewBindings.findChildViewById(rootView, id);
      if (heightInput == null) {
        break missingId;
      }

      id = R.id.motherTongueInput;
      EditText motherTongueInput = ViewBindings.findChildViewById(rootView, id);
      if (motherTongueInput == null) {
        break missingId;
      }

      id = R.id.maritalStatusInput;
      EditText maritalStatusInput = ViewBindings.findChildViewById(rootView, id);
      if (maritalStatusInput == null) {
        break missingId;
      }

      id = R.id.faithInput;
      EditText faithInput = ViewBindings.findChildViewById(rootView, id);
      if (faithInput == null) {
        break missingId;
      }

      id = R.id.communityInput;
      EditText communityInput = ViewBindings.findChildViewById(rootView, id);
      if (communityInput == null) {
        break missingId;
      }

      id = R.id.drinkingInput;
      EditText drinkingInput = ViewBindings.findChildViewById(rootView, id);
      if (drinkingInput == null) {
        break missingId;
      }

      id = R.id.smokingInput;
      EditText smokingInput = ViewBindings.findChildViewById(rootView, id);
      if (smokingInput == null) {
        break missingId;
      }

      id = R.id.kidsInput;
      EditText kidsInput = ViewBindings.findChildViewById(rootView, id);
      if (kidsInput == null) {
        break missingId;
      }

      id = R.id.dietInput;
      EditText dietInput = ViewBindings.findChildViewById(rootView, id);
      if (dietInput == null) {
        break missingId;
      }

      id = R.id.politicsInput;
      EditText politicsInput = ViewBindings.findChildViewById(rootView, id);
      if (politicsInput == null) {
        break missingId;
      }

      id = R.id.petsInput;
      EditText petsInput = ViewBindings.findChildViewById(rootView, id);
      if (petsInput == null) {
        break missingId;
      }

      // The cast requires fragment_about's top-level view to be a LinearLayout.
      return new FragmentAboutBinding((LinearLayout) rootView, backButton, saveButton, progressLayout, firstNameInput, genderInput, phoneInput, dateOfBirthInput, locationInput, sunSignInput, mbtiInput, heightInput, motherTongueInput, maritalStatusInput, faithInput, communityInput, drinkingInput, smokingInput, kidsInput, dietInput, politicsInput, petsInput);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
