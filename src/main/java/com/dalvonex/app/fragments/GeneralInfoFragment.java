/*
 * Drives the general-information form that is used both for a new sign-up and for editing an
 * existing profile, inside a host that must be an OnBoardActivity because many methods cast to it.
 * onCreateView binds the views, creates the presenter, asks it for the picker option lists and
 * fills the form from the registration singleton or from the profile. Each field button opens an
 * ItemPickerDialog under a key string, and onItemPicked or onStringItemPicked use that same key to
 * store the choice in a field and show it. On Next the form is validated, and submitInformation
 * builds a GeneralInformation from the stored choices and hands it to the activity.
 */
package com.dalvonex.app.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.OnBoardActivity;
import com.dalvonex.app.application.MinorCheckActivity;
import com.dalvonex.app.models.entities.GeneralInformation;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.entities.ProfileModel;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.responses.FieldConstantsResponse;
import com.dalvonex.app.models.responses.GoogleAPIPlaceResponse;
import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.ActionDialog;
import com.dalvonex.app.di.AppApplication;
import app.util.AppUtils;
import unnamed.CityAdapter;
import androidx.core.content.ContextCompat;
import unnamed.GeneralInfoPresenter;
import unnamed.GeneralInfoView;
import com.google.android.gms.common.api.GoogleApiClient;
import unnamed.ItemPickerDialog;
import unnamed.MessageDialog;
import unnamed.PickerCallbacks;
import unnamed.GeneralInfoCallback;
import unnamed.PlaceSearchListener;
import unnamed.PrefsManager;

public class GeneralInfoFragment extends Fragment
        implements GeneralInfoView, PickerCallbacks, GeneralInfoCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, PlaceSearchListener {

    /**
     * The two values of titleState, switched by onScrollChanged as the scroll position passes the
     * bottom of the title image.
     */
    private static final String SHOW_TITLE = "SHOW_TITLE", HIDE_TITLE = "HIDE_TITLE";

    public Context context;
    public GeneralInfoPresenter presenter;
    /**
     * Height in total inches, where the first heightList entry 4'0" is 48. -1 means nothing is
     * chosen yet, and validateForm rejects that.
     */
    public int heightValue = -1;
    /**
     * 0 for Male and 1 for any other gender, -1 until chosen; passed to the gender picker as the
     * preselected row.
     */
    public int genderIndex = -1;

    public String[] genderArray, heightArray;

    public ArrayList<String> heightList, genderList;

    /**
     * Choice lists for the pickers, replaced in onFieldConstantsLoaded, except communityOptions
     * which only onCommunitiesLoaded fills. Some start as empty lists in onCreateView and the rest
     * stay null until loaded, so the click handlers test for null (and usually empty) before
     * opening a picker.
     */
    public List<ItemValues> faithOptions, communityOptions, languageOptions,
            settleOptions, personalityOptions, petOptions,
            dietOptions, kidsOptions, politicsOptions,
            maritalStatusOptions, drinkingOptions, smokingOptions,
            sunSignOptions;
    /**
     * Current selections. They are filled by the pickers or by fillFromProfile, and
     * submitInformation sends only the ones that are non-null.
     */
    public ItemValues faith, community, motherTongue, kids, diet, politics,
            maritalStatus, drinking, smoking, sunSign, personality, pet;
    public Registration registration;
    public ProfileModel profile;
    /**
     * Position of the title image, measured once after the first layout; onScrollChanged compares
     * the scroll offset against titleBottom.
     */
    public float titleY, titleBottom;
    public boolean editMode = false;
    public String titleState = HIDE_TITLE;
    public CityAdapter cityAdapter;
    public final Calendar calendar = Calendar.getInstance();
    /**
     * dateOfBirth is written only by onDobSet, in English day, full month name and year order, for
     * example "5 March 1990". mobileNumber and phoneCode come from the profile or from the
     * phone-change result.
     */
    public String address, dateOfBirth,mobileNumber,phoneCode;
    public Boolean dobSelected = false;
    public int age;
    /**
     * addressLoaded stops onCityClicked from asking for location again once an address has
     * arrived. canEditDob is read from the activity in edit mode only and decides whether the date
     * of birth can be changed and sent.
     */
    public boolean addressLoaded = false,canEditDob=false,canUpdateMobile=false;
    @BindView(R.id.rlProgress)
    public RelativeLayout progressRelativeLayout;
    // Inject bindViews
    @BindView(R.id.firstname)
    public EditText firstName;
    @BindView(R.id.button_invite_code_whatsthis)
    public TextView generealInfoInviteCode;
    @BindView(R.id.title)
    public ImageView title;
    @BindView(R.id.btn_height)
    public EditText btnHeight;
    @BindView(R.id.btn_community)
    public EditText buttonCommunity;
    @BindView(R.id.btn_mother_tongue)
    public EditText buttonMotherTongue;
    @BindView(R.id.btn_zodiac_sign)
    public EditText btnSunSign;
    @BindView(R.id.btn_personality)
    public EditText buttonPersonality;
    @BindView(R.id.btn_marittal_status)
    public EditText buttonMaritalStatus;
    @BindView(R.id.email)
    public EditText email;
    @BindView(R.id.btn_dob)
    public EditText buttonDob;
    @BindView(R.id.btn_phone_number)
    public EditText buttonPhoneNumber;
    @BindView(R.id.btn_gender)
    public EditText buttonGender;
    @BindView(R.id.certain_info_need_to_through_valid_govt_id)
    public Button buttonNext;
    @BindView(R.id.btn_invite_code)
    public EditText inviteCode;
    @BindView(R.id.btn_drinking)
    public EditText buttonDrinking;
    @BindView(R.id.btn_smoking)
    public EditText buttonSmoking;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.btn_city_residence_landing)
    public AutoCompleteTextView cityOfResidence;
    @BindView(R.id.btn_faith)
    public EditText buttonFaith;

    @BindView(R.id.btn_kids)
    public EditText buttonKids;
    @BindView(R.id.btn_pets)
    public EditText buttonPets;
    @BindView(R.id.btn_diet)
    public EditText buttonDiet;
    @BindView(R.id.btn_politics)
    public EditText buttonPolitics;

    /**
     * Stores the picked suggestion's address. The field text is replaced, and the keyboard hidden,
     * only when the suggestion has a non-empty description.
     */
    public AdapterView.OnItemClickListener cityItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position > cityAdapter.getCount()) {
                return;
            }
            CityAdapter.CityItem item = cityAdapter.getItem(position);
            address = String.valueOf(item.address);
            String description = item.description;
            if (description != null && description.length() > 0) {
                cityOfResidence.setText(item.description);
                hideKeyboard(cityOfResidence);
            }
        }
    };

    /**
     * The Google API client callbacks have empty bodies; connection state does not change the
     * form.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Keeps the formatted address of the looked-up place without changing the text the user sees.
     */
    @Override
    public void onPlaceResult(GoogleAPIPlaceResponse response) {
        address = response.getResult().getFormatted_address();
        hideKeyboard(cityOfResidence);
    }

    /**
     * A null or empty address hides the city field entirely instead of showing a blank value.
     */
    @Override
    public void onAddressLoaded(String address) {
        addressLoaded = true;
        if(address == null  || address.isEmpty()){
            cityOfResidence.setVisibility(View.GONE);
        } else {
            this.address = address;
            cityOfResidence.setText(address);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The phone number was changed; reload it from preferences
        if (requestCode == 903 && resultCode == 904) {
            String phoneNumber = PrefsManager.getInstance().getString("USER_PHONE_NUMBER",null);
            String phone_country_code = PrefsManager.getInstance().getString("USER_PHONE_COUNTRY_CODE",null);
            // Both preference values must be present; if either is missing, the number on screen
            // and the stored fields keep their previous values.
            if(phoneNumber == null || phone_country_code == null) return;
            buttonPhoneNumber.setText(phone_country_code+" "+phoneNumber);
            mobileNumber = phoneNumber;
            phoneCode    = phone_country_code;
        }
    }

    private boolean validateForm() {
        firstName.setText(firstName.getText().toString().trim());
        email.setText(email.getText().toString().trim());
        if (firstName.getText().toString().length() == 0) {
            showMessage(getString(R.string.alert_enter_firstname));
            return false;
        } else if (email.getText().toString().length() == 0 || !email.getText().toString().matches(
                    "[A-Z0-9a-z]([A-Z0-9a-z._%+-]{0,30}[A-Z0-9a-z])?@([A-Z0-9a-z]([A-Z0-9a-z-]{0,30}[A-Z0-9a-z])?\\.){1,5}["
                            + "A-Za-z]{2,8}")) {
            showMessage(
                    getString(R.string.alert_enter_validemail));
            return false;
        } else if (buttonGender.getText().toString().length() == 0) {
            showMessage(getString(R.string.alert_choose_gender));
            return false;
        } else if (btnHeight.getText().toString().equals("") || heightValue == -1) {
            showMessage(getString(R.string.alert_please_choose_height));
            return false;
        } else if (buttonMotherTongue.getText().toString().equals("")) {
            showMessage(getString(R.string.alert_choose_language));
            return false;
        } else if (buttonMaritalStatus.getText().toString().length() == 0) {
            showMessage(getString(R.string.alert_choose_marital_status));
            return false;
        } else if (buttonFaith.getText().toString().length() == 0) {
            showMessage(getString(R.string.alert_choose_faith));
            return false;
        } else if(!editMode && (dateOfBirth == null || dateOfBirth.isEmpty())) {
            showMessage(getString(R.string.alert_choose_dob));
            return false;
        } else if (btnSunSign.getText().toString().length() == 0 && editMode) {
            showMessage(getString(R.string.alert_choose_sun_sign));
            return false;
        } else if (buttonDrinking.getText().toString().length() == 0 && editMode) {
            showMessage(getString(R.string.alert_choose_drinking));
            return false;
        } else if (buttonSmoking.getText().toString().length() == 0 && editMode) {
            showMessage(getString(R.string.alert_choose_smoking));
            return false;
        }
        return true;
    }

    /**
     * The dialog opens on today's month and day, 25 years back, for example 10 June 25 years ago.
     * No minimum or maximum date is set on it. The chosen date goes to onDobSet.
     */
    private void showDobPicker() {
        int minYear = this.calendar.get(Calendar.YEAR)-25,
                minMonth = this.calendar.get(Calendar.MONTH),
                    minDay = this.calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog,
                (view, year, month, dayOfMonth) -> onDobSet(view, year, month, dayOfMonth), minYear, minMonth, minDay);
        try {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Builds the gender and height choices, records where the title sits after the first layout,
     * and hooks scrolling to onScrollChanged.
     */
    private void setupViews() {
        this.genderList = new ArrayList<>();
        genderList.add("Male");
        genderList.add("FeMale");
        genderArray = genderList.toArray(new String[genderList.size()]);

        heightList = new ArrayList<>();
        // Feet run from 4 to 8 with inches 0 to 11, except that 8 feet stops at 0 inches because s
        // is 0. This gives 49 entries, 4'0" through 8'0", so an entry's index plus 48 is its
        // height in inches.
        for (int i = 4, s = 0; i <= 8; i++) {
            final String tens = i + "'";
            for (int u = 0; u <= (i == 8 ? s : 11); u++) {
                final String ones = "" + u;
                heightList.add(tens + ones + "\"");
            }
        }
        heightArray = heightList.toArray(new String[heightList.size()]);
        // The listener removes itself after the first measurement, so later layouts do not move
        // titleY or titleBottom.
        title.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        titleY = title.getY();
                        titleBottom = titleY + title.getHeight();
                        title.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });
        this.scrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, 
                        oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX,
                        scrollY, oldScrollX, oldScrollY));
    }

    /**
     * The key is not used; every call opens the same date picker.
     */
    private void launchDobPicker(String yearKey) {
        showDobPicker();
    }

    /**
     * The state changes only once the scroll reaches one pixel past titleBottom, and changes back
     * only below titleBottom. Offsets between the two leave the state as it is, and the equals
     * tests stop the same value from being set again.
     */
    private void onScrollChanged(NestedScrollView view, int scrollX,
                                 int scrollY, int oldScrollX,
                                 int oldScrollY) {
        if (scrollY >= titleBottom + 1 &&
                !titleState.equals(SHOW_TITLE)) {
            titleState = SHOW_TITLE;
        } else if (scrollY < titleBottom &&
                !titleState.equals(HIDE_TITLE)) {
            titleState = HIDE_TITLE;
        }
    }

    /**
     * DatePicker months are zero-based, so one is added before computing the age. Picking 5
     * February 2010 calls calculateAge(5, 2, 2010) and stores "5 February 2010". dobSelected and
     * age later decide whether submitInformation opens the minor check.
     */
    private void onDobSet(DatePicker datePicker, int year, int month,
                          int day) {
        Locale locale = Locale.ENGLISH;
        final Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        dateOfBirth = String.format(locale, "%te", calendar) + " " +
                String.format(locale, "%tB", calendar) + " " +
                String.format(locale, "%tY", calendar);
        dobSelected = true;
        this.age = AppUtils.calculateAge(day, month + 1, year);
        buttonDob.setText(AppUtils.formatDate(dateOfBirth));
    }

    /**
     * A null item list selects the plain string mode with a row index; otherwise ItemValues
     * options are shown with the current selection. The key becomes the dialog's fragment tag and
     * is also the string that onItemPicked and onStringItemPicked switch on, so the key must match
     * one of their cases.
     */
    private void showItemPicker(List<ItemValues> item, String[] stringOptions,
                                String key, String title, int icon, int
                                        selectedPos,
                                        ItemValues selected) {
        ItemPickerDialog dialog;
        if(item == null){
            dialog = new ItemPickerDialog();
            dialog.setStringOptions(stringOptions, key, title, icon, selectedPos);
        } else {
            dialog = new ItemPickerDialog();
            dialog.setItemOptions(item, key, title, icon,selected);
        }
        dialog.listener = this;
        try {
            dialog.show(getActivity().getSupportFragmentManager(), key);
        } catch (Exception e) {

        }
    }

    /**
     * Shown by onCommunitiesLoaded when the faith picked has no communities.
     */
    private void showNoCommunityDialog() {
        MessageDialog dialog = new MessageDialog();
        dialog.setContent("There are no communities for the selected faith.",
                "Okay, got it", "");
        try {
            dialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }

    /**
     * Until an address has arrived, each tap on the city field asks the activity to check location
     * permission.
     */
    private void onCityClicked(View view) {
        if(!addressLoaded) {
            ((OnBoardActivity) getActivity()).checkLocationPermission();
        }
    }

    /**
     * Fields that registration already knows are filled and then hidden, so the user is not asked
     * again. They still pass validateForm and are submitted because their text is set. Any gender
     * other than "male" (ignoring case) is shown as "Female".
     */
    private void fillFromRegistration() {
        if (registration == null) {
            return;
        }
        if (registration.getFirstName() != null &&
                !registration.getFirstName().equals("")) {
            firstName.setText(registration.getFirstName());
            firstName.setVisibility(View.GONE);
        }
        if (registration.getEmail() != null &&
                !registration.getEmail().equals("")) {
            email.setText(registration.getEmail());
            email.setVisibility(View.GONE);
        }
        if (registration.getGender() != null && !registration.getGender().equals("")) {
            buttonGender.setVisibility(View.GONE);
            if (registration.getGender().toLowerCase().equals("male")) {

                buttonGender.setText("Male");
            } else {
                buttonGender.setText("Female");

            }
        }
    }

    /**
     * Edit mode: copies the stored profile into the fields and stored selections, and greys out
     * and disables name, gender, email, city and phone. Returns without changes when the profile
     * has no general information.
     */
    private void fillFromProfile() {
        if (profile != null) {
            if (profile.getGeneralInformation() == null) {
                return;
            }
            int disabledTextColor = ContextCompat.getColor(context, R.color.color_text_disabled);
            GeneralInformation info = profile.getGeneralInformation();
            firstName.setText(info.getFirstName());
            firstName.setEnabled(false);
            firstName.setTextColor(disabledTextColor);
            if (info.getDrinking() != null) {
                this.drinking = info.getDrinking();
                buttonDrinking.setText(info.getDrinking().getName_alias());
            }
            if (info.getSmoking() != null) {
                this.smoking = info.getSmoking();
                buttonSmoking.setText(info.getSmoking().getName_alias());
            }
            if(info.getMbtiList()!=null){
                buttonPersonality.setText(info.getMbtiList().getName_alias());
                this.personality = info.getMbtiList();
            }
            if (info.getGender() != null) {
                if (info.getGender().equalsIgnoreCase("Male")) {
                    genderIndex = 0;
                } else {
                    genderIndex = 1;
                }
                buttonGender.setText(info.getGender());
                buttonGender.setEnabled(false);
                buttonGender.setTextColor(disabledTextColor);
            }
            // The phone field is made visible, but disabled, only when a date of birth is stored.
            // The date field itself stays enabled only if canEditDob is true.
            if (info.getDateOfBirth() != null) {
                buttonDob.setText(info.getDateOfBirth());
                buttonDob.setEnabled(canEditDob);
                buttonPhoneNumber.setVisibility(View.VISIBLE);
                buttonPhoneNumber.setEnabled(false);
                buttonPhoneNumber.setTextColor(disabledTextColor);
            }
            canUpdateMobile = profile.getGeneralInformation().isCan_update_mobile_number();
            if(profile.getGeneralInformation().getMobile_number() != null  && profile.getGeneralInformation().getPhone_code() != null) {
                buttonPhoneNumber.setText(profile.getGeneralInformation().getPhone_code() + " " + profile.getGeneralInformation().getMobile_number());
                mobileNumber = profile.getGeneralInformation().getMobile_number();
                phoneCode    = profile.getGeneralInformation().getPhone_code();
            }
            if(!canEditDob){
                buttonDob.setTextColor(disabledTextColor);
            }

            // heightValue is copied from the profile so that validateForm's height check passes
            // without the user picking again.
            this.btnHeight
                    .setText(AppUtils.formatHeight(info.getHeight()));
            this.heightValue = info.getHeight();
            // When there is no location, or it has no full text, the city field is set to an empty
            // string.
            String address = info.getLocationModel() != null && info.getLocationModel().getFull() != null ? info.getLocationModel().getFull() : "";
            cityOfResidence.setText(address);
            cityOfResidence.setEnabled(false);
            cityOfResidence.setTextColor(disabledTextColor);
            cityOfResidence.setClickable(false);
            
            if (info.getFaith() != null) {
                buttonFaith.setText(info.getFaith().getName());
                faith = info.getFaith();
            }
            if (info.getCommunity() != null) {
                buttonCommunity
                        .setText(info.getCommunity().getName());
                community = info.getCommunity();
            }
            if (info.getMotherTongue() != null) {
                motherTongue = info.getMotherTongue();
                buttonMotherTongue
                        .setText(info.getMotherTongue().getName());
            }
            if (info.getSunSign() != null) {
                sunSign = info.getSunSign();
                btnSunSign.setText(info.getSunSign().getName());
            }
            // This runs after the earlier personality block, so the button ends up showing getName
            // rather than getName_alias.
            if (info.getMbtiList() != null) {
                personality = info.getMbtiList();
                buttonPersonality.setText(info.getMbtiList().getName());
            }
            if (info.getMaritalStatus() != null) {
                maritalStatus = info.getMaritalStatus();
                buttonMaritalStatus
                        .setText(info.getMaritalStatus().getName());
            }
            if (info.getPersonalEmail() != null) {
                email.setText(info.getPersonalEmail());
                email.setEnabled(false);
                email.setTextColor(disabledTextColor);
                email.setVisibility(View.GONE);

            }
            if (info.getKid() != null) {
                this.kids = info.getKid();
                buttonKids.setText(info.getKid().getName());
            }
            if (info.getDiet() != null) {
                this.diet = info.getDiet();
                buttonDiet.setText(info.getDiet().getName());
            }
            if (info.getPolitics() != null) {
                this.politics = info.getPolitics();
                buttonPolitics.setText(info.getPolitics().getName());
            }
            if (info.getPet() != null) {
                this.pet = info.getPet();
                buttonPets.setText(info.getPet().getName());
            }
        }
    }

    private void placeholderAction() { }

    /**
     * Registers this fragment with the activity as its GeneralInfoCallback, which is how
     * onNextRequested can be reached from the host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
        ((OnBoardActivity) requireActivity()).setGeneralInfoCallback(this);
    }

    /**
     * Order matters here: views must be bound before anything touches them, and canEditDob must be
     * read before fillFromProfile, which uses it. communityOptions starts as an empty list so that
     * the clear() calls in onItemPicked and onCommunitiesLoaded have a list to work on.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general_info,
                container, false);

        ButterKnife.bind(this, view);
        presenter = new GeneralInfoPresenter(this);
        this.faithOptions = new ArrayList<>();
        this.communityOptions = new ArrayList<>();
        this.languageOptions = new ArrayList<>();
        this.personalityOptions = new ArrayList<>();
        this.petOptions = new ArrayList<>();
        this.dietOptions = new ArrayList<>();
        this.kidsOptions = new ArrayList<>();
        this.politicsOptions = new ArrayList<>();
        presenter.fetchFieldConstants();
        registration = Registration.getInstance();
        Bundle bundle = getArguments();
        // Without arguments, or without the EDIT_PROFILE flag, the form opens in new sign-up mode.
        if (bundle != null) editMode = bundle.getBoolean("EDIT_PROFILE", false);
        profile = ((OnBoardActivity) getActivity()).getProfileModel();
        setupViews();
        generealInfoInviteCode.setVisibility(View.GONE);
        inviteCode.setVisibility(View.GONE);
        if (editMode) {
            canEditDob = ((OnBoardActivity) getActivity()).isOnboardingComplete();
            buttonNext.setText("Save");
            btnSunSign.setVisibility(View.VISIBLE);
            fillFromProfile();
        } else {
            btnSunSign.setVisibility(View.GONE);
            fillFromRegistration();
            // A new sign-up hides the community, kids, diet, pets and politics fields. The city
            // field is made non-focusable so that a tap goes to onCityClicked instead of opening
            // the keyboard.
            buttonCommunity.setVisibility(View.GONE);
            cityOfResidence.setClickable(true);
            cityOfResidence.setFocusable(false);
            buttonKids.setVisibility(View.GONE);
            buttonDiet.setVisibility(View.GONE);
            buttonPets.setVisibility(View.GONE);
            buttonPolitics.setVisibility(View.GONE);
        }
        cityOfResidence.setOnClickListener(v -> onCityClicked(v));
        return view;
    }

    @OnClick
    public void goToPhoneNumberActivity(){
    }

    /**
     * Detaches the presenter before the views are destroyed. A new presenter is created each time
     * onCreateView runs.
     */
    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * Disables Next while a request runs so that a second submit cannot start; hideProgress turns
     * it back on.
     */
    @Override
    public void showProgress() {
        progressRelativeLayout.setVisibility(View.VISIBLE);
        scrollView.setEnabled(false);
        buttonNext.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        progressRelativeLayout.setVisibility(View.GONE);
        scrollView.setEnabled(true);
        buttonNext.setEnabled(true);
    }

    /**
     * If the matching option list has not loaded yet, nothing happens; unlike the other pickers,
     * no new fetch is started.
     */
    @OnClick({R.id.button_drinking, R.id.button_smoking})
    public void smokingDrinkingClicked(View button) {
        if(!AppUtils.isNetworkAvailable()) return;
        if (button.getId() == R.id.button_smoking) {
            if(smokingOptions != null)
                showItemPicker(smokingOptions, null, "SHOW_SMOKING_LIST", "Smoking", R.drawable.smoking_purple_new, -1, smoking);
        } else {
            if(drinkingOptions != null)
                showItemPicker(drinkingOptions, null, "SHOW_DRINKING_LIST", "Drinking", R.drawable.drinking_purple_new, -1, drinking);
        }
    }

    public void hideKeyboard(AutoCompleteTextView mSearchView) {
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
    }

    /**
     * Like the other pickers, a tap while offline does nothing, and a tap before the options
     * arrive starts another fetch instead of showing a picker, so the user has to tap again once
     * the options have loaded.
     */
    @OnClick(R.id.btn_zodiac_sign)
    public void onSunSignClicked(View funkyButton) {
        if(!AppUtils.isNetworkAvailable()) return;
        if(sunSignOptions != null)
            showItemPicker(sunSignOptions, null, "SHOW_SUN_SIGN_LIST", "Sunsign", R.drawable.sunsign_purple_new,-1,sunSign);
        else {
            presenter.fetchFieldConstants();
        }
    }

    @OnClick(R.id.btn_personality)
    public void personalityTypeClicked(View button) {
        if(!AppUtils.isNetworkAvailable()) return;
        if(personalityOptions != null && !personalityOptions.isEmpty())
            showItemPicker(personalityOptions, null, "SHOW_PERSONALITY_LIST", "Personality\nType",R.drawable.mbti_purple_new,-1,personality);
        else {
            presenter.fetchFieldConstants();
        }
    }

    @OnClick(R.id.btn_mother_tongue)
    public void motherTongueClicked(View button) {
        if(!AppUtils.isNetworkAvailable()) return;
        if(languageOptions != null && !languageOptions.isEmpty())
            showItemPicker(languageOptions, null, "SHOW_LANGUAGES_LIST",
                "Mother\nTongue", R.drawable.mothertongue_purple_new,-1,motherTongue);
        else {
            presenter.fetchFieldConstants();
        }
    }


    /**
     * With an invite code, submission is left to the presenter's verification result; without one,
     * the validated form is submitted at once.
     */
    @OnClick(R.id.certain_info_need_to_through_valid_govt_id)
    public void nextButtonClicked(View view) {
        if(!AppUtils.isNetworkAvailable()) return;
        if (this.validateForm()) {
            if (inviteCode.getText().toString().length() > 0) {
                presenter.verifyInviteCode(inviteCode.getText().toString());
            } else {
                submitInformation();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Messages are shown by the host activity instead of the fragment.
     */
    @Override
    public void showMessage(String message) {
        ((OnBoardActivity) getActivity()).showMessage(message);
    }

    /**
     * A submit started by the host goes straight to submitInformation without validateForm.
     */
    @Override
    public void onNextRequested() {
        submitInformation();
    }

    /**
     * Builds the update from the stored selections and the field texts. Community is sent only
     * together with a faith. Sun sign and phone are sent only in edit mode, and the date of birth
     * only for a new sign-up or when it is editable.
     */
    public void submitInformation() {
        GeneralInformation info = new GeneralInformation();
        info.setFirstName(firstName.getText().toString());
        info.setPersonalEmail(email.getText().toString());
        if (this.maritalStatus != null) {
            info.setMaritalStatus(maritalStatus);
        }
        info.setDrinking(drinking);
        info.setSmoking(smoking);
        info.setGender(buttonGender.getText().toString());
        if (!editMode || (editMode && canEditDob)) {
            info.setDateOfBirth(dateOfBirth);
        }
        info.setHeight(this.heightValue);
        if (this.faith != null) {
            info.setFaith(this.faith);
            if (this.community != null) {
                info.setCommunity(community);
            }
        }
        if (this.motherTongue != null) {
            info.setMotherTongue(motherTongue);
        }
        if(this.personality!=null) {
            // The event is logged whenever a personality is set, including one prefilled from the
            // profile in edit mode.
            AppApplication.instance.eventLogger.logEvent("added_personality", null);
            info.setMbtiList(personality);
        }
        if (editMode) {
            if (this.sunSign != null) {
                info.setSunSign(sunSign);
            }
            if(phoneCode != null && !phoneCode.isEmpty() && mobileNumber != null && !mobileNumber.isEmpty()){
                info.setPhone_code(phoneCode);
                info.setMobile_number(mobileNumber);
            }
        }
        if (!editMode && inviteCode.getText().toString().length() > 0) {
            OnBoardActivity activity = ((OnBoardActivity) getActivity());
            activity.setReferrerCode(inviteCode.getText().toString());
        }
		if(this.pet != null) {
            info.setPet(this.pet);
        }
        if(this.kids != null) {
            info.setKid(this.kids);
        }
        if(this.diet != null) {
            info.setDiet(this.diet);
        }
        if(this.politics != null) {
            info.setPolitics(this.politics);
        }
        // For a new sign-up the page event records whether an invite code was typed.
        if (!editMode) {
            Bundle bundle = new Bundle();
            if(inviteCode.getText().toString().length() > 0)
            {
                bundle.putBoolean("invited_user",true);
            } else {
                bundle.putBoolean("invited_user",false);
            }
            AppApplication.instance.eventLogger.logEvent("application_page_one", bundle);
        } 
        OnBoardActivity activity = ((OnBoardActivity) getActivity());
        activity.onGeneralInfoUpdated(info);
        // Runs after the info has been handed to the activity. A date picked in this session
        // giving, say, age 17 opens the minor check; without a date picked in this session the
        // check is skipped.
        if(dobSelected && age < 18){
            startActivity(new Intent(requireActivity(), MinorCheckActivity.class));
        }
    }


    /**
     * Shows the invite code explanation; unlike the field pickers, it has no network check.
     */
    @OnClick(R.id.button_invite_code_whatsthis)
    public void whatsThisClicked(View whatsThisButton) {
        MessageDialog dialog = new MessageDialog();
        dialog.setContent(getString(R.string.whatsthis_invitecode), "OK",
                "");
        try {
            dialog.show(getActivity().getSupportFragmentManager(),
                    "");
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.btn_gender)
    public void genderClicked(View v) {
        if(!AppUtils.isNetworkAvailable()) return;
        if(genderArray != null)
            showItemPicker(null, genderArray, "SHOW_GENDER_LIST","Gender",R.drawable.gender_purple_new,genderIndex,null);
    }

    /**
     * heightValue - 48 turns inches back into a list index, so 66 inches preselects row 18
     * ("5'6""). With no height chosen, -49 is passed.
     */
    @OnClick(R.id.btn_height)
    public void heightClicked(View view) {
        if(!AppUtils.isNetworkAvailable()) return;
        if(heightArray != null)
            showItemPicker(null, heightArray, "SHOW_HEIGHT_LIST","Height",R.drawable.height_purple_new,heightValue - 48,null);
    }

    /**
     * There are three paths. Loaded communities open the picker. A chosen faith fetches its
     * communities, and onCommunitiesLoaded then shows the picker. With no faith chosen, a prompt
     * leads to the faith picker instead.
     */
    @OnClick(R.id.btn_community)
    public void communityClicked(View button) {
        if(!AppUtils.isNetworkAvailable()) return;
        if(communityOptions != null && !communityOptions.isEmpty())
            showItemPicker(communityOptions, null, "SHOW_COMMUNITY_LIST",
                "Community",R.drawable.community_purple,-1,community);
        else {
            if(faith != null){
               presenter.fetchCommunities(faith.getId()+"",true);
            }
            else {
                ActionDialog itemPickerDialog = new ActionDialog();
                itemPickerDialog.setContent(
                        "Community", "Pick a Faith to select Community ", true, new ActionDialog.Listener() {
                            @Override
                            public void onAction(boolean yes) {
                                if(faithOptions != null && !faithOptions.isEmpty())
                                    showItemPicker(faithOptions, null, "SHOW_FAITH_LIST", "Faith", R.drawable.faith_purple_new, -1, faith);
                                else {
                                    presenter.fetchFieldConstants();
                                }
                            }
                        });
                try {
                    itemPickerDialog.show(requireActivity().getSupportFragmentManager(), "");
                } catch (Exception e) {

                }
            }
        }
    }


    @OnClick(R.id.btn_kids)
    public void buttonKids(View view) {
        if(!AppUtils.isNetworkAvailable()) return;
        if(kidsOptions != null && !kidsOptions.isEmpty())
            showItemPicker(kidsOptions, null, "SHOW_KIDS_LIST","Kids",R.drawable.kids_purple_new,-1,kids);
        else {
            presenter.fetchFieldConstants();
        }
    }

    @OnClick(R.id.btn_pets)
    public void buttonPetsCicked(View button) {
        if(!AppUtils.isNetworkAvailable()) return;
        if(petOptions != null && !petOptions.isEmpty())
            showItemPicker(petOptions, null, "SHOW_PETS_LIST","Pets",R.drawable.pets_purple_new,-1,pet);
        else {
            presenter.fetchFieldConstants();
        }
    }

    @OnClick(R.id.btn_diet)
    public void buttonDietClicked(View view) {
        if(!AppUtils.isNetworkAvailable()) return;
        if(dietOptions != null && !dietOptions.isEmpty())
            showItemPicker(dietOptions, null, "SHOW_DIET_LIST","Diet",R.drawable.food_purple_new,-1,diet);
        else {
            presenter.fetchFieldConstants();
        }
    }

    @OnClick(R.id.btn_politics)
    public void buttonPoliticsClicked(View button) {
        if(!AppUtils.isNetworkAvailable()) return;
        if(politicsOptions != null && !politicsOptions.isEmpty())
            showItemPicker(politicsOptions, null, "SHOW_POLITICS_LIST","Politics", R.drawable
                    .political_purple_new,-1,politics);
        else {
            presenter.fetchFieldConstants();
        }
    }

    @OnClick(R.id.btn_faith)
    public void onFaithClicked(View button) {
        if(!AppUtils.isNetworkAvailable()) return;
        if(faithOptions != null && !faithOptions.isEmpty())
            showItemPicker(faithOptions, null,"SHOW_FAITH_LIST",
                "Faith",R.drawable.faith_purple_new,-1,faith);
        else {
            presenter.fetchFieldConstants();
        }
    }

    @OnClick(R.id.btn_marittal_status)
    public void maritalStatusClicked(View button) {
        if(!AppUtils.isNetworkAvailable()) return;
        if(maritalStatusOptions != null)
            showItemPicker(maritalStatusOptions, null, "SHOW_MARITAL_STATUS_LIST",
                "Status", R.drawable.status_purple_new,-1,maritalStatus);
        else {
            presenter.fetchFieldConstants();
        }
    }


    /**
     * In edit mode the warning dialog shows only when the date is editable, and its button leads
     * through onDateRequested to the picker. When the date is not editable the tap does nothing. A
     * new sign-up opens the picker directly.
     */
    @OnClick(R.id.btn_dob)
    public void dobClicked(View view) {
        if(!AppUtils.isNetworkAvailable()) return;
        if(editMode) {
            if(canEditDob) {
                MessageDialog dialog = new MessageDialog();
                dialog.setContent("Your date of birth can only be edited once. Please enter correctly.",
                        "Edit", "");
                dialog.setListener(tag -> onDateRequested(tag));
                try {
                    dialog.show(getActivity().getSupportFragmentManager(),
                            "");
                } catch (Exception e) {

                }
            }
        } else {
            showDobPicker();
        }
    }

    /**
     * Replaces every list except communityOptions, which depends on the chosen faith and is loaded
     * separately.
     */
    @Override
    public void onFieldConstantsLoaded(FieldConstantsResponse response) {
        faithOptions          = response.getFaiths();
        languageOptions       = response.getLanguages();
        kidsOptions           = response.getKids();
        petOptions            = response.getPets();
        dietOptions           = response.getDiets();
        politicsOptions       = response.getPolitics();
        maritalStatusOptions  = response.getMarital_statuses();
        drinkingOptions       = response.getDrinkings();
        smokingOptions        = response.getSmokings();
        sunSignOptions        = response.getSun_signs();
        settleOptions         = response.getSettles();
        personalityOptions    = response.getMbtiList();

    }

    /**
     * Keys not listed here are ignored.
     */
    @Override
    public void onItemPicked(ItemValues item, String key) {
        switch (key){
            // Communities belong to a faith, so a new faith clears the chosen community, its text
            // and the loaded list; the next community tap then fetches the list for the new faith.
            case "SHOW_FAITH_LIST":
                faith = item;
                buttonFaith.setText(item.getName());
                community = null;
                buttonCommunity.setText("");
                communityOptions.clear();
                break;
            case "SHOW_LANGUAGES_LIST":
                buttonMotherTongue.setText(item.getName());
                this.motherTongue = item;
                break;
            case "SHOW_SUN_SIGN_LIST":
                this.sunSign = item;
                btnSunSign.setText(item.getName());
                break;
            case "SHOW_PERSONALITY_LIST":
                this.personality = item;
                buttonPersonality.setText(item.getName());
                break;
            case "SHOW_COMMUNITY_LIST":
                buttonCommunity.setText(item.getName());
                this.community = item;
                break;
            case "SHOW_MARITAL_STATUS_LIST":
                this.maritalStatus = item;
                buttonMaritalStatus.setText(item.getName());
                break;
            // Drinking and smoking show the alias name, matching what fillFromProfile shows for
            // stored values.
            case "SHOW_DRINKING_LIST":
                this.drinking = item;
                buttonDrinking.setText(item.getName_alias());
                break;
            case "SHOW_SMOKING_LIST":
                this.smoking = item;
                buttonSmoking.setText(item.getName_alias());
                break;
            case "SHOW_KIDS_LIST":
                this.kids = item;
                buttonKids.setText(item.getName());
                break;
            case "SHOW_DIET_LIST":
                this.diet = item;
                buttonDiet.setText(item.getName());
                break;
            case "SHOW_POLITICS_LIST":
                this.politics = item;
                buttonPolitics.setText(item.getName());
                break;
            case "SHOW_PETS_LIST":
                this.pet = item;
                buttonPets.setText(item.getName());
                break;
        }
    }

    /**
     * The previous list is emptied before it is replaced. When results are present, the picker
     * opens with the current community preselected, or with no preselection when none is chosen.
     */
    @Override
    public void onCommunitiesLoaded(final List<ItemValues> communities, boolean show) {
        this.communityOptions.clear();
        this.communityOptions = communities;
        if (communities.isEmpty()) {
            showNoCommunityDialog();
        } else {
            if(community != null) {
                buttonCommunity.setText(community.getName());
                showItemPicker(communities, null, "SHOW_COMMUNITY_LIST","Community",R.drawable.community_purple,-1,community);
            }
            else
                showItemPicker(communities, null, "SHOW_COMMUNITY_LIST", "Community", R.drawable.community_purple,-1,null);
        }
    }


    /**
     * Height is stored as the list index plus 48; picking "5'6"" gives 18 + 48 = 66 inches. Any
     * gender string other than "Male" (ignoring case), including "FeMale", maps to index 1.
     */
    @Override
    public void onStringItemPicked(String s, String key) {
        switch (key){
            case "SHOW_HEIGHT_LIST":
                this.heightValue = heightList.indexOf(s) + 48;
                btnHeight.setText(s);
                break;
            case "SHOW_GENDER_LIST":
                if(s.equalsIgnoreCase("Male"))
                    genderIndex = 0;
                else
                    genderIndex = 1;
                buttonGender.setText(s);
                break;
        }
    }

    /**
     * The dialog tag is passed on but not used by launchDobPicker.
     */
    public void onDateRequested(String action) {
        launchDobPicker(action);
    }

    /**
     * Only the button text changes; the personality field keeps its earlier value, and that value
     * is what submitInformation sends.
     */
    @Override
    public void onMbtiPicked(String s) {
        if(s!=null&&!s.isEmpty()){
                buttonPersonality.setText(s);
        }
    }


}
