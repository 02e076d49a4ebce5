/*
 * Runs one phone-and-OTP form in two modes, chosen by isAuthorised. sendOtp stores the entered
 * code and number in fields and switches to OTP entry once the request succeeds. verifyOtp reuses
 * those fields and sends the result to onLoggedIn (sign in) or onNumberAdded (number added to an
 * account). onNumberAdded may show a choice between the current and an older account before
 * onNumberKept or onLoggedIn ends the screen. Every request goes through call, which unwraps the
 * response and reports errors as text.
 */
package com.dalvonex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvonex.app.R;
import com.dalvonex.app.application.ApplicationActivity;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.responses.ErrorResponse;
import com.dalvonex.app.models.responses.OtpResponse;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import app.util.AppUtils;
import butterknife.ButterKnife;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import unnamed.AisleApiService;
import unnamed.BaseActivity;
import unnamed.CircleTransform;
import unnamed.PrefsManager;

/**
 * Phone number and OTP. Opened from the login screen it logs in (sessions/login_with_phone_number,
 * then sessions/verify_number_login_v1), stores the session and starts SplashScreen again, which routes
 * by profile state. Opened with IS_AUTHORISED it adds a number to the signed-in account
 * (otp/add_phone_number, otp/verify_phone_number); when the number belongs to an older account the
 * user chooses which account to keep. It then answers result 904 to a caller waiting for one, or
 * continues to the application form.
 */
public class VerifyPhoneActivity extends BaseActivity {
    /**
     * Result code for a caller that started this screen for a result, set once the number is kept.
     */
    public static final int RESULT_PHONE_VERIFIED = 904;

    public LinearLayout phoneNumberContainer;
    public TextView countryCodeEditView;
    public EditText phoneNumberEditView;
    public Button phoneNumberContinueButton;
    public LinearLayout otpContainer;
    public TextView wrongOtpCode;
    public TextView supportTextView;
    public TextView phoneNumberLabel;
    public TextView resendOtpButton;
    public EditText otpEditView;
    public Button otpContinueButton;
    public LinearLayout parentView;
    public LinearLayout cancelChoosingView;
    public TextView createNewAccount;
    public LinearLayout chooseAccountView;
    public ImageView userImageView;
    public TextView submissionDateView;
    public Button newAccountButton;
    public Button oldAccountButton;
    public ConstraintLayout layoutInternet;
    public RelativeLayout rootLayout;
    public LinearLayout otp_button_layout;

    /**
     * True when started with IS_AUTHORISED; it picks the signed-in API client over the
     * unauthorised one and picks which success handler verifyOtp uses.
     */
    public boolean isAuthorised;
    /**
     * Set by sendOtp and read later by verifyOtp and storePhoneNumber; the OTP view appears only
     * after sendOtp succeeds, so both fields are set by then.
     */
    public String phoneCode;
    public String mobileNumber;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);
        ButterKnife.bind(this);
        isAuthorised = getIntent().getBooleanExtra("IS_AUTHORISED", false);
        phoneNumberContinueButton.setOnClickListener(v -> sendOtp());
        // Resending reads the number field again and repeats the whole send.
        resendOtpButton.setOnClickListener(v -> sendOtp());
        otpContinueButton.setOnClickListener(v -> verifyOtp());
        showPhoneNumberEntry();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    public void goToMailApp() {
        AppUtils.openSupport(this, "");
    }

    public void onEditPhoneNumberClick(View view) {
        showPhoneNumberEntry();
    }

    /**
     * Hides the OTP and account-choice views and any OTP error, so editing the number starts the
     * flow again.
     */
    private void showPhoneNumberEntry() {
        phoneNumberContainer.setVisibility(View.VISIBLE);
        otpContainer.setVisibility(View.GONE);
        chooseAccountView.setVisibility(View.GONE);
        cancelChoosingView.setVisibility(View.GONE);
        wrongOtpCode.setVisibility(View.GONE);
    }

    private void showOtpEntry() {
        phoneNumberContainer.setVisibility(View.GONE);
        otpContainer.setVisibility(View.VISIBLE);
        otp_button_layout.setVisibility(View.VISIBLE);
        wrongOtpCode.setVisibility(View.GONE);
        phoneNumberLabel.setText(getString(R.string.j1_otp_sent_to, phoneCode + " " + mobileNumber));
    }

    private void sendOtp() {
        mobileNumber = phoneNumberEditView.getText().toString().trim();
        if (mobileNumber.isEmpty()) {
            showMessage(getString(R.string.j1_enter_phone_number));
            return;
        }
        phoneCode = countryCodeEditView.getText().toString().trim();
        HashMap<String, Object> params = new HashMap<>();
        // The server gets the country code without its plus sign: "+44" is sent as "44".
        params.put("phone_code", phoneCode.replace("+", ""));
        params.put("mobile_number", mobileNumber);
        // On success the body is not used; only the switch to OTP entry follows.
        call(isAuthorised ? AisleApiService.getInstance().sendOtp(params) : AisleApiService.getUnAuthorisedApi().sendOtp(params),
                body -> showOtpEntry(), this::showMessage);
    }

    private void verifyOtp() {
        String otp = otpEditView.getText().toString().trim();
        if (otp.isEmpty()) {
            showOtpError(getString(R.string.j1_enter_otp));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("phone_code", phoneCode.replace("+", ""));
        params.put("mobile_number", mobileNumber);
        params.put("otp", otp);
        if (isAuthorised) {
            // A signed-in user gets an OtpResponse that may name an older account; a signed-out
            // user gets a Registration with a new session.
            call(AisleApiService.getInstance().checkOtp(params), this::onNumberAdded, this::showOtpError);
        } else {
            call(AisleApiService.getUnAuthorisedApi().checkOtp(params), this::onLoggedIn, this::showOtpError);
        }
    }

    /** Stores the session as SplashScreen.onLoginSuccess does, then lets SplashScreen route it. */
    private void onLoggedIn(Registration registration) {
        // Stored under AUTH_TOKEN and USER_ID; the number is stored as well, so later screens see
        // that a phone number exists.
        PrefsManager.getInstance().putString("AUTH_TOKEN", registration.getAuthToken());
        PrefsManager.getInstance().putString("USER_ID", String.valueOf(registration.getUser_id()));
        storePhoneNumber();
        Registration.updateRegistration(registration);
        Intent intent = new Intent(this, SplashScreen.class);
        // Clears the task so Back cannot return to the login screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void onNumberAdded(OtpResponse response) {
        OtpResponse.OlderAccount older = response.getOlderAccount();
        // With no older account on this number, the number is simply kept.
        if (older == null) {
            onNumberKept();
            return;
        }
        otpContainer.setVisibility(View.GONE);
        chooseAccountView.setVisibility(View.VISIBLE);
        cancelChoosingView.setVisibility(View.VISIBLE);
        submissionDateView.setText(older.getSubmission_date());
        if (older.getAvatar() != null && !older.getAvatar().isEmpty()) {
            Picasso.get().load(older.getAvatar()).transform(new CircleTransform()).into(userImageView);
        }
        // Both choices send the older account's ref: one deletes the older account, the other
        // deletes the current one.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ref", older.getRef());
        newAccountButton.setOnClickListener(v ->
                call(AisleApiService.getInstance().deleteOldAccount(params), body -> onNumberKept(), this::showMessage));
        oldAccountButton.setOnClickListener(v ->
                call(AisleApiService.getInstance().deleteCurrentAccount(params), this::onLoggedIn, this::showMessage));
    }

    private void onNumberKept() {
        storePhoneNumber();
        // A calling activity exists only when this screen was started for a result; otherwise the
        // user goes on to the application form.
        if (getCallingActivity() != null) {
            setResult(RESULT_PHONE_VERIFIED);
        } else {
            startActivity(new Intent(this, ApplicationActivity.class));
        }
        finish();
    }

    private void storePhoneNumber() {
        PrefsManager.getInstance().putBoolean("HAS_PHONE_NUMBER", true);
        PrefsManager.getInstance().putString("USER_PHONE_NUMBER", mobileNumber);
        PrefsManager.getInstance().putString("USER_PHONE_COUNTRY_CODE", phoneCode);
    }

    private void showOtpError(String message) {
        wrongOtpCode.setText(message);
        wrongOtpCode.setVisibility(View.VISIBLE);
    }

    private void showMessage(String message) {
        AppUtils.showTemporaryMessage(this, rootLayout, message);
    }

    /**
     * Runs a request off the main thread and calls back on it. Success needs a 2xx status and a
     * non-null body. An error body with a message passes that message to onFailure. Any other
     * failure, or a thrown error, passes a general error text.
     */
    private <T> void call(Observable<Response<T>> request, Consumer<T> onSuccess, Consumer<String> onFailure) {
        disposables.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if (response.isSuccessful() && response.body() != null) {
                onSuccess.accept(response.body());
            } else {
                ErrorResponse error = AppUtils.parseError(response.errorBody());
                onFailure.accept(error != null && error.getMessage() != null ? error.getMessage() : getString(R.string.j1_something_went_wrong));
            }
        }, e -> onFailure.accept(getString(R.string.j1_something_went_wrong))));
    }
}
