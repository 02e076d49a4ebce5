package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout fragment_about. */
public final class FragmentAboutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button backButton;

  public final Button saveButton;

  public final ConstraintLayout progressLayout;

  public final TextView firstNameInput;

  public final View genderInput;

  public final View phoneInput;

  public final View dateOfBirthInput;

  public final View locationInput;

  public final View sunSignInput;

  public final View mbtiInput;

  public final View heightInput;

  public final View motherTongueInput;

  public final View maritalStatusInput;

  public final View faithInput;

  public final View communityInput;

  public final View drinkingInput;

  public final View smokingInput;

  public final View kidsInput;

  public final View dietInput;

  public final View politicsInput;

  public final View petsInput;

  private FragmentAboutBinding(LinearLayout rootView, Button backButton, Button saveButton, ConstraintLayout progressLayout, TextView firstNameInput, View genderInput, View phoneInput, View dateOfBirthInput, View locationInput, View sunSignInput, View mbtiInput, View heightInput, View motherTongueInput, View maritalStatusInput, View faithInput, View communityInput, View drinkingInput, View smokingInput, View kidsInput, View dietInput, View politicsInput, View petsInput) {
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

  public static FragmentAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAboutBinding bind(View rootView) {
    int id;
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
      TextView firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.genderInput;
      View genderInput = ViewBindings.findChildViewById(rootView, id);
      if (genderInput == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      View phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.dateOfBirthInput;
      View dateOfBirthInput = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthInput == null) {
        break missingId;
      }

      id = R.id.locationInput;
      View locationInput = ViewBindings.findChildViewById(rootView, id);
      if (locationInput == null) {
        break missingId;
      }

      id = R.id.sunSignInput;
      View sunSignInput = ViewBindings.findChildViewById(rootView, id);
      if (sunSignInput == null) {
        break missingId;
      }

      id = R.id.mbtiInput;
      View mbtiInput = ViewBindings.findChildViewById(rootView, id);
      if (mbtiInput == null) {
        break missingId;
      }

      id = R.id.heightInput;
      View heightInput = ViewBindings.findChildViewById(rootView, id);
      if (heightInput == null) {
        break missingId;
      }

      id = R.id.motherTongueInput;
      View motherTongueInput = ViewBindings.findChildViewById(rootView, id);
      if (motherTongueInput == null) {
        break missingId;
      }

      id = R.id.maritalStatusInput;
      View maritalStatusInput = ViewBindings.findChildViewById(rootView, id);
      if (maritalStatusInput == null) {
        break missingId;
      }

      id = R.id.faithInput;
      View faithInput = ViewBindings.findChildViewById(rootView, id);
      if (faithInput == null) {
        break missingId;
      }

      id = R.id.communityInput;
      View communityInput = ViewBindings.findChildViewById(rootView, id);
      if (communityInput == null) {
        break missingId;
      }

      id = R.id.drinkingInput;
      View drinkingInput = ViewBindings.findChildViewById(rootView, id);
      if (drinkingInput == null) {
        break missingId;
      }

      id = R.id.smokingInput;
      View smokingInput = ViewBindings.findChildViewById(rootView, id);
      if (smokingInput == null) {
        break missingId;
      }

      id = R.id.kidsInput;
      View kidsInput = ViewBindings.findChildViewById(rootView, id);
      if (kidsInput == null) {
        break missingId;
      }

      id = R.id.dietInput;
      View dietInput = ViewBindings.findChildViewById(rootView, id);
      if (dietInput == null) {
        break missingId;
      }

      id = R.id.politicsInput;
      View politicsInput = ViewBindings.findChildViewById(rootView, id);
      if (politicsInput == null) {
        break missingId;
      }

      id = R.id.petsInput;
      View petsInput = ViewBindings.findChildViewById(rootView, id);
      if (petsInput == null) {
        break missingId;
      }

      return new FragmentAboutBinding((LinearLayout) rootView, backButton, saveButton, progressLayout, firstNameInput, genderInput, phoneInput, dateOfBirthInput, locationInput, sunSignInput, mbtiInput, heightInput, motherTongueInput, maritalStatusInput, faithInput, communityInput, drinkingInput, smokingInput, kidsInput, dietInput, politicsInput, petsInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
