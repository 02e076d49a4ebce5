/*
 * Binds a GeneralInfoFragment's form to its layout: text inputs, picker-style EditText fields, the
 * next button, a progress overlay, a scroll view, a title image and an invite-code help link. Most
 * of the picker fields both fill a fragment field and forward taps to a fragment handler, passing
 * the tapped view. The View for each tappable control is kept in a field here so that unbind can
 * detach its listener. The constructor does all the wiring in one pass, and unbind clears the
 * fragment fields and then the listeners, exactly once.
 */
package com.dalvonex.app.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class GeneralInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  public GeneralInfoFragment target;

  /**
   * These View fields hold the same objects as the matching fragment fields; they exist so unbind
   * can still reach the views after it has nulled the fragment side.
   */
  public View viewGender;

  public View viewFaith;

  public View viewCommunity;

  public View viewPersonality;

  public View viewMotherTongue;

  public View viewMaritalStatus;

  public View viewDrinking;

  public View viewSmoking;

  public View viewDob;

  public View viewNext;

  public View viewInviteWhatsThis;

  public View viewHeight;

  public View viewSunSign;

  public View viewKids;

  public View viewDiet;

  public View viewPolitics;

  public View viewPets;

  public View viewPhoneNumber;

  public GeneralInfoFragment_ViewBinding(final GeneralInfoFragment target, View source) {
    this.target = target;

    View view;
    // Plain input fields are only looked up; they have no click handler, so they need no stored
    // View here.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.editText_first_name, "field 'firstName'", EditText.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.editText_invite_code, "field 'inviteCode'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.editText_personal_email, "field 'email'", EditText.class);
    target.cityOfResidence = Utils.findRequiredViewAsType(source, R.id.autocomplete_city, "field 'cityOfResidence'", AutoCompleteTextView.class);
    // A single lookup serves both roles: castView checks that the view found is an EditText before
    // it is stored in the fragment, and the same view receives the click listener. The quoted text
    // names both the field and the method for the error thrown on a missing view.
    view = Utils.findRequiredView(source, R.id.button_gender, "field 'buttonGender' and method 'genderClicked'");
    target.buttonGender = Utils.castView(view, R.id.button_gender, "field 'buttonGender'", EditText.class);
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is forwarded, so a handler can read or update the field that was tapped.
        target.genderClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_faith, "field 'buttonFaith' and method 'onFaithClicked'");
    target.buttonFaith = Utils.castView(view, R.id.button_faith, "field 'buttonFaith'", EditText.class);
    viewFaith = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaithClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_community, "field 'buttonCommunity' and method 'communityClicked'");
    target.buttonCommunity = Utils.castView(view, R.id.button_community, "field 'buttonCommunity'", EditText.class);
    viewCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.communityClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_personality, "field 'buttonPersonality' and method 'personalityTypeClicked'");
    target.buttonPersonality = Utils.castView(view, R.id.button_personality, "field 'buttonPersonality'", EditText.class);
    viewPersonality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personalityTypeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mother_tongue, "field 'buttonMotherTongue' and method 'motherTongueClicked'");
    target.buttonMotherTongue = Utils.castView(view, R.id.button_mother_tongue, "field 'buttonMotherTongue'", EditText.class);
    viewMotherTongue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.motherTongueClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_marital_status, "field 'buttonMaritalStatus' and method 'maritalStatusClicked'");
    target.buttonMaritalStatus = Utils.castView(view, R.id.button_marital_status, "field 'buttonMaritalStatus'", EditText.class);
    viewMaritalStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.maritalStatusClicked(p0);
      }
    });
    // Drinking and smoking both call smokingDrinkingClicked; the view passed in is the only thing
    // that tells the handler which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.button_drinking, "field 'buttonDrinking' and method 'smokingDrinkingClicked'");
    target.buttonDrinking = Utils.castView(view, R.id.button_drinking, "field 'buttonDrinking'", EditText.class);
    viewDrinking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smokingDrinkingClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_smoking, "field 'buttonSmoking' and method 'smokingDrinkingClicked'");
    target.buttonSmoking = Utils.castView(view, R.id.button_smoking, "field 'buttonSmoking'", EditText.class);
    viewSmoking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smokingDrinkingClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_dob, "field 'buttonDob' and method 'dobClicked'");
    target.buttonDob = Utils.castView(view, R.id.button_dob, "field 'buttonDob'", EditText.class);
    viewDob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobClicked(p0);
      }
    });
    // Unlike the picker fields, the next control is cast to Button rather than EditText.
    view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'nextButtonClicked'");
    target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButtonClicked(p0);
      }
    });
    // These three views are only stored for the fragment to use and have no click wiring.
    target.progressRelativeLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressRelativeLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ImageView.class);
    // The help link's field is named generealInfoInviteCode in the fragment and is stored as a
    // TextView, separate from the inviteCode EditText bound above.
    view = Utils.findRequiredView(source, R.id.invite_whatsthis, "field 'generealInfoInviteCode' and method 'whatsThisClicked'");
    target.generealInfoInviteCode = Utils.castView(view, R.id.invite_whatsthis, "field 'generealInfoInviteCode'", TextView.class);
    viewInviteWhatsThis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whatsThisClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_height, "field 'btnHeight' and method 'heightClicked'");
    target.btnHeight = Utils.castView(view, R.id.button_height, "field 'btnHeight'", EditText.class);
    viewHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.heightClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_sun_sign, "field 'btnSunSign' and method 'onSunSignClicked'");
    target.btnSunSign = Utils.castView(view, R.id.button_sun_sign, "field 'btnSunSign'", EditText.class);
    viewSunSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSunSignClicked(p0);
      }
    });
    // The field and its handler are both named buttonKids in the fragment; the handler receives
    // the tapped view like the others.
    view = Utils.findRequiredView(source, R.id.button_kids, "field 'buttonKids' and method 'buttonKids'");
    target.buttonKids = Utils.castView(view, R.id.button_kids, "field 'buttonKids'", EditText.class);
    viewKids = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonKids(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_diet, "field 'buttonDiet' and method 'buttonDietClicked'");
    target.buttonDiet = Utils.castView(view, R.id.button_diet, "field 'buttonDiet'", EditText.class);
    viewDiet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonDietClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_politics, "field 'buttonPolitics' and method 'buttonPoliticsClicked'");
    target.buttonPolitics = Utils.castView(view, R.id.button_politics, "field 'buttonPolitics'", EditText.class);
    viewPolitics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonPoliticsClicked(p0);
      }
    });
    // The handler name buttonPetsCicked must match the fragment method exactly, or this class will
    // not compile.
    view = Utils.findRequiredView(source, R.id.button_pets, "field 'buttonPets' and method 'buttonPetsCicked'");
    target.buttonPets = Utils.castView(view, R.id.button_pets, "field 'buttonPets'", EditText.class);
    viewPets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonPetsCicked(p0);
      }
    });
    // This handler takes no argument, so the tapped view is not passed on.
    view = Utils.findRequiredView(source, R.id.button_phone_number, "field 'buttonPhoneNumber' and method 'goToPhoneNumberActivity'");
    target.buttonPhoneNumber = Utils.castView(view, R.id.button_phone_number, "field 'buttonPhoneNumber'", EditText.class);
    viewPhoneNumber = view;
    // Each listener is its own debouncing instance, yet a tap on any control briefly blocks taps
    // on all the others until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPhoneNumberActivity();
      }
    });
  }

  @Override
  public void unbind() {
    GeneralInfoFragment target = this.target;
    // Throws if called a second time; target is cleared first so any repeat call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields lets the views be released with the layout once the view is
    // destroyed.
    target.firstName = null;
    target.inviteCode = null;
    target.email = null;
    target.cityOfResidence = null;
    target.buttonGender = null;
    target.buttonFaith = null;
    target.buttonCommunity = null;
    target.buttonPersonality = null;
    target.buttonMotherTongue = null;
    target.buttonMaritalStatus = null;
    target.buttonDrinking = null;
    target.buttonSmoking = null;
    target.buttonDob = null;
    target.buttonNext = null;
    target.progressRelativeLayout = null;
    target.scrollView = null;
    target.title = null;
    target.generealInfoInviteCode = null;
    target.btnHeight = null;
    target.btnSunSign = null;
    target.buttonKids = null;
    target.buttonDiet = null;
    target.buttonPolitics = null;
    target.buttonPets = null;
    target.buttonPhoneNumber = null;

    // Listeners are detached through the stored View fields because the fragment's fields were
    // nulled above; each stored View is then dropped too.
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewFaith.setOnClickListener(null);
    viewFaith = null;
    viewCommunity.setOnClickListener(null);
    viewCommunity = null;
    viewPersonality.setOnClickListener(null);
    viewPersonality = null;
    viewMotherTongue.setOnClickListener(null);
    viewMotherTongue = null;
    viewMaritalStatus.setOnClickListener(null);
    viewMaritalStatus = null;
    viewDrinking.setOnClickListener(null);
    viewDrinking = null;
    viewSmoking.setOnClickListener(null);
    viewSmoking = null;
    viewDob.setOnClickListener(null);
    viewDob = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewInviteWhatsThis.setOnClickListener(null);
    viewInviteWhatsThis = null;
    viewHeight.setOnClickListener(null);
    viewHeight = null;
    viewSunSign.setOnClickListener(null);
    viewSunSign = null;
    viewKids.setOnClickListener(null);
    viewKids = null;
    viewDiet.setOnClickListener(null);
    viewDiet = null;
    viewPolitics.setOnClickListener(null);
    viewPolitics = null;
    viewPets.setOnClickListener(null);
    viewPets = null;
    viewPhoneNumber.setOnClickListener(null);
    viewPhoneNumber = null;
  }
}
