/*
 * Collects first name, email, date of birth, gender and, when shown, location during sign-up, then
 * hands them to a UserDetailsListener once the user confirms their age. Every text watcher, the
 * gender group and setLocation re-run isFormComplete to swap the next button between its active
 * and grey images. The date watchers also rebuild dob as day/month/year and move focus between the
 * three date boxes. nextClicked repeats the checks with a message for each failure, computes the
 * age and shows a confirm dialog, and its Yes answer logs an event and calls the listener.
 * setListener must be called before next is tapped, or nothing is reported.
 */
package com.dalvonex.app.application;

import android.os.Bundle;
import com.facebook.Profile;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.Registration;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dalvonex.app.di.AppApplication;
import app.util.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.PrefsManager;


public class BasicInfoFragment extends Fragment {

    @BindView(R.id.first_name)
    public EditText firstNameView;
    @BindView(R.id.email)
    public EditText emailView;
    @BindView(R.id.location_divider)
    public View locationDivider;
    @BindView(R.id.location)
    public TextView locationView;
    @BindView(R.id.gender_radiogroup)
    public RadioGroup genderRadiogroup;
    @BindView(R.id.next)
    public ImageView nextImageView;
    @BindView(R.id.parent_layout)
    public RelativeLayout rootLayout;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.etDate)
    public EditText etDateView;
    @BindView(R.id.etMonth)
    public EditText etMonthView;
    @BindView(R.id.etYear)
    public EditText etYearView;

    /**
     * Text of the checked radio button; null until the user picks one.
     */
    public String gender;
    /**
     * Rebuilt by the date watchers from the three boxes; it stays empty until one of them is
     * edited.
     */
    public String dob = "";
    public UserDetailsListener listener;
    /**
     * Set once the sign-in prompt has been shown, so later taps on the name do not repeat it.
     */
    public boolean facebookPrompted;
    /**
     * Read from preferences in onCreateView; it gates the sign-in prompt and the name box's touch
     * focus.
     */
    public boolean showFacebook;
    /**
     * Set in nextClicked from the three date boxes just before the dialog opens.
     */
    public int age;

    /**
     * Runs the same checks as nextClicked but shows no messages; it is used only to choose the
     * next-button image.
     */
    private boolean isFormComplete() {
        if (firstNameView.getText().toString().length() == 0) {
            return false;
        }

        if (emailView.getText().toString().length() == 0) {
            return false;
        }

        String emailPattern = "[A-Z0-9a-z]([A-Z0-9a-z._%+-]{0,30}[A-Z0-9a-z])?@([A-Z0-9a-z]([A-Z0-9a-z-]{0,30}[A-Z0-9a-z])?\\.){1,5}[A-Za-z]{2,8}";
        if (!emailView.getText().toString().matches(emailPattern)) {
            return false;
        }

        if (!isValidDate(dob)) {
            return false;
        }

        // Location counts only while its view is shown; setLocation(null) hides it and drops the
        // requirement.
        if (locationView.getVisibility() == View.VISIBLE && locationView.getText().toString().isEmpty()) {
            return false;
        }

        if (gender == null || gender.isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * Reads the checked button's label, so gender holds display text, not the view id.
     */
    private void onGenderSelected(RadioGroup group, int checkedId) {
        // This will get the radiobutton that is currently checked in the group
        RadioButton checkedRadioButton = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
        gender = checkedRadioButton.getText().toString();
        System.out.println("SelectedValue:-" + checkedRadioButton.getText().toString());
        int imgsrc = isFormComplete() ? R.drawable.next_button : R.drawable.grey_next_button;
        nextImageView.setImageResource(imgsrc);
    }

    private void notifyDetailsFilled(String firstName, String email, String gender, String dob, int age, boolean yes) {
        // The analytics event and the callback both happen only when a listener is set and the
        // user confirmed the age.
        if (listener != null && yes) {
            AppApplication.instance.eventLogger.logEvent("user_details_filled", null);
            listener.onDetailsFilled(firstName, email, gender, dob, age);
        }
    }

    /**
     * The dialog's answer goes back through notifyDetailsFilled; any exception from show is caught
     * and ignored, and then the details are not sent.
     */
    private void showAgeConfirmDialog(String firstName, String email, String gender, String dob, int age) {
        String yearNOunStr = "";
        // Singular only for exactly 1; 0 and every other age use "years".
        if (age == 1) {
            yearNOunStr = "year";
        } else {
            yearNOunStr = "years";
        }

        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setContent("Are you " + age + " " + yearNOunStr + " old?", "Yes", "No");
        confirmDialog.setListener(yes -> notifyDetailsFilled(firstName, email, gender, dob, age, yes));
        try {
            confirmDialog.show(requireActivity().getSupportFragmentManager(), "");
        } catch (Exception ex) {

        }
    }

    private void showMessage(String message) {
        // The host is cast without a check, so this fragment must sit inside ApplicationActivity.
        ApplicationActivity applicationActivity = (ApplicationActivity) getActivity();
        applicationActivity.showMessage(message);
    }

    /**
     * @param dateToValidate (String) dd/mm/yyyy
     * @return boolean
     */
    private Boolean isValidDate(String dateToValidate) {
        String DATE_PATTERN = "(0?[1-9]|[12][0-9]|3[01])[/.-](0?[1-9]|1[012])[/.-]((19|20)\\d\\d)";
        Pattern pattern = Pattern.compile(DATE_PATTERN);
        Matcher matcher = pattern.matcher(dateToValidate);

        // Length 10 demands a two-digit day and month with a four-digit year; for example,
        // 5/06/2001 has 9 characters and fails here.
        if (dateToValidate.length() != 10) {
            return false;
        }

        if (matcher.matches()) {

            // reset clears the state left by matches() so that find() scans from the start and
            // fills the groups.
            matcher.reset();

            if (matcher.find()) {

                String day = matcher.group(1);
                String month = matcher.group(2);
                String yearStr = matcher.group(3);
                int year = Integer.parseInt(yearStr);

                // April, June, September and November have 30 days, so a 31 in them fails; the
                // other months take any day up to 31.
                if (day.equals("31") &&
                        (month.equals("4") || month.equals("6") || month.equals("9") ||
                                month.equals("11") || month.equals("04") || month.equals("06") ||
                                month.equals("09"))) {
                    return false; // 1,3,5,7,8,10,12 hata bakiye true return karay

                } else if (month.equals("2") || month.equals("02")) {
                    //leap year
                    if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) {
                        // In a leap year, such as 2000 (divisible by 400), February allows up to
                        // the 29th; 1900 is divisible by 100 but not 400, so it is not leap.
                        if (day.equals("30") || day.equals("31")) {
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        // Other years stop February at the 28th, so 29/02/2001 fails.
                        if (day.equals("29") || day.equals("30") || day.equals("31")) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                } else {
                    return true;
                }

            } else {

                return false;
            }

        } else {
            return false;
        }
    }


    /**
     * Sends a down and an up touch at the field's origin after 200 ms, so the field receives a tap
     * as if from the user. new Handler() binds to the calling thread's Looper, so this must be
     * called from a thread that has one.
     */
    public void simulateTapFirstName() {
        // Running a delay will ensure that the touch events are dispatched once the view begins rendering
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Simulating touching down the coordinate of the button
                firstNameView.dispatchTouchEvent(MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN,
                        0, 0,
                        0
                ));

                // Simulating touching up on the button
                firstNameView.dispatchTouchEvent(MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP,
                        0, 0,
                        0
                ));
            }
        }, 200);
    }

    /**
     * Views are bound first because every later step and every watcher reads the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic_info, container, false);
        ButterKnife.bind(this, view);

        // SHOW_FACEBOOK counts as false when it is absent.
        showFacebook = PrefsManager.getInstance().getBoolean("SHOW_FACEBOOK", Boolean.FALSE);
        String status = "Config params updated: " + showFacebook;
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.app_background));

        Registration user = Registration.getInstance();
        // Prefills name and email from any saved registration, turning null values into empty
        // text.
        if (user != null) {
            firstNameView.setText(user.getFirstName() != null ? user.getFirstName() : "");
            emailView.setText(user.getEmail() != null ? user.getEmail() : "");
        }
        // With the sign-in option on, the name box takes touch focus only when a Facebook profile
        // is already present; otherwise firstNameClicked enables it on the first tap.
        if (showFacebook) {
            firstNameView.setFocusableInTouchMode(Profile.getCurrentProfile() != null);
        }

        // Without a current profile, focus goes to the scroll view instead of the first field.
        if (Profile.getCurrentProfile() == null) {
            scrollView.requestFocus();
        }

        etDateView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each date watcher rebuilds dob from all three boxes, so dob always reflects the
                // latest text; for example, 7, 03 and 1995 give 7/03/1995, which later fails the
                // length check.
                dob = etDateView.getText().toString().trim() + "/" + etMonthView.getText().toString().trim() + "/" + etYearView.getText().toString().trim();

                // Two characters in the day box move focus on to month.
                if (s.length() == 2) {
                    etMonthView.requestFocus();
                }

                int imgsrc = isFormComplete() ? R.drawable.next_button : R.drawable.grey_next_button;
                nextImageView.setImageResource(imgsrc);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        etMonthView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dob = etDateView.getText().toString().trim() + "/" + etMonthView.getText().toString().trim() + "/" + etYearView.getText().toString().trim();

                // Two characters move on to year, and clearing month steps back to day.
                if (s.length() == 2) {
                    etYearView.requestFocus();
                } else {
                    if (s.toString().isEmpty()) {
                        etDateView.requestFocus();
                    }
                }

                int imgsrc = isFormComplete() ? R.drawable.next_button : R.drawable.grey_next_button;
                nextImageView.setImageResource(imgsrc);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        etYearView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dob = etDateView.getText().toString().trim() + "/" + etMonthView.getText().toString().trim() + "/" + etYearView.getText().toString().trim();

                // Clearing the year steps back to month; a full year does not move focus.
                if (s.toString().isEmpty()) {
                    etMonthView.requestFocus();
                }

                int imgsrc = isFormComplete() ? R.drawable.next_button : R.drawable.grey_next_button;
                nextImageView.setImageResource(imgsrc);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The name and email watchers only refresh the button image and leave dob unchanged.
        firstNameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int imgsrc = isFormComplete() ? R.drawable.next_button : R.drawable.grey_next_button;
                nextImageView.setImageResource(imgsrc);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        emailView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int imgsrc = isFormComplete() ? R.drawable.next_button : R.drawable.grey_next_button;
                nextImageView.setImageResource(imgsrc);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        genderRadiogroup.setOnCheckedChangeListener((group, checkedId) -> onGenderSelected(group, checkedId));
        return view;
    }

    public void setListener(UserDetailsListener basicInfoFragmentInterface) {
        listener = basicInfoFragmentInterface;
    }

    /**
     * A null location hides the field and its divider, which also removes location from both sets
     * of checks; the image is refreshed either way.
     */
    public void setLocation(String location) {
        if (location != null) {
            locationView.setText(location);
            locationView.setVisibility(View.VISIBLE);
            locationDivider.setVisibility(View.VISIBLE);
        } else {
            locationView.setVisibility(View.GONE);
            locationDivider.setVisibility(View.GONE);
        }

        int imgsrc = isFormComplete() ? R.drawable.next_button : R.drawable.grey_next_button;
        nextImageView.setImageResource(imgsrc);
    }

    @OnClick(R.id.first_name)
    public void firstNameClicked() {
        firstNameView.setFocusableInTouchMode(true);
        // facebookPrompted limits the activity's sign-in prompt to the first tap while the option
        // is on.
        if (!facebookPrompted && showFacebook) {
            facebookPrompted = true;
            ApplicationActivity activity = (ApplicationActivity) getActivity();
            activity.showSignInPromptIfNeeded();
        }
    }

    @OnClick(R.id.location)
    public void locationUpdate() {
        // Forwards to the activity only when the host is ApplicationActivity; any other host
        // ignores the tap.
        if (getActivity() instanceof ApplicationActivity) {
            ApplicationActivity activity = (ApplicationActivity) getActivity();
            activity.checkLocationPermission();
        }
    }

    @OnClick(R.id.next)
    public void nextClicked() {
        // Writes the trimmed text back so the checks and the listener see it without surrounding
        // spaces; setText also fires the watchers.
        firstNameView.setText(firstNameView.getText().toString().trim());
        emailView.setText(emailView.getText().toString().trim());
        if (firstNameView.getText().toString().length() == 0) {
            showMessage(getString(R.string.alert_all_fields));
            return;
        }

        if (emailView.getText().toString().length() == 0) {
            showMessage(getString(R.string.alert_all_fields));
            return;
        }

        // dob is empty only before any date box changes; once edited it is at least "//", so
        // partial dates are caught by isValidDate below.
        if (dob == null || dob.isEmpty()) {
            this.showMessage(this.getString(R.string.alert_all_fields));
            return;
        }

        if (locationView.getVisibility() == View.VISIBLE && locationView.getText().toString().isEmpty()) {
            this.showMessage(this.getString(R.string.alert_all_fields));
            return;
        }

        if (gender == null || gender.isEmpty()) {
            showMessage(getString(R.string.alert_all_fields));
            return;
        }

        String emailPattern = "[A-Z0-9a-z]([A-Z0-9a-z._%+-]{0,30}[A-Z0-9a-z])?@([A-Z0-9a-z]([A-Z0-9a-z-]{0,30}[A-Z0-9a-z])?\\.){1,5}[A-Za-z]{2,8}";
        if (!emailView.getText().toString().matches(emailPattern)) {
            showMessage(getString(R.string.alert_invalid_email));
            return;
        }

        // Validity is checked here as well because next stays tappable while its image is grey.
        if (!isValidDate(dob)) {
            showMessage("Please enter valid date.");
            return;
        }

        if (listener != null) {
            // calculate age
            int dd, mm, yy;
            // Each box holds digits only at this point, since dob, built from the same trimmed
            // boxes, passed isValidDate.
            dd = Integer.parseInt(etDateView.getText().toString().trim());
            mm = Integer.parseInt(etMonthView.getText().toString().trim());
            yy = Integer.parseInt(etYearView.getText().toString().trim());
            age = AppUtils.calculateAge(dd, mm, yy);

            // When AppUtils.isClickAllowed returns false, the tap ends with no dialog and no
            // message.
            if (AppUtils.isClickAllowed()){
                showAgeConfirmDialog(firstNameView.getText().toString(), emailView.getText().toString(), this.gender, this.dob,age);
            }

        }
    }

    public void setPrefill(String firstName, String email, String gender) {
        // Null name or email is shown as empty text.
        firstNameView.setText(firstName == null ? "" : firstName);
        emailView.setText(email == null ? "" : email);
    }

    /**
     * Called after Yes with the trimmed name and email, the gender label, dob in dd/mm/yyyy and
     * the computed age.
     */
    public interface UserDetailsListener {
        void onDetailsFilled(String firstName, String email, String gender, String dob, int ages);
    }
}
