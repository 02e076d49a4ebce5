/*
 * Launch screen that decides where the user goes, based on the stored session and a login call. On
 * create it reads an authorization flag from the intent. If the network is down, it shows an
 * offline banner and listens for connectivity changes. Otherwise it runs checkSessionAndProceed,
 * which calls LoginPresenter.login when an auth token is stored and opens the login screen after a
 * delay when none is. Results come back through the LoginView callbacks: onLoginSuccess saves
 * server values to PrefsManager and routes by profile state and release flags, while onApiError
 * with code 401 wipes local user data. The connectivity receiver is registered only when the
 * screen starts offline, and it is released on login success, on going to login, and in onDestroy.
 */
package com.dalvonex.app.activity;

import android.content.Context;
import com.facebook.AccessToken;
import com.facebook.Profile;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.application.ApplicationActivity;
import com.dalvonex.app.application.MinorCheckActivity;
import com.dalvonex.app.dialogs.FullScreenDialog;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.entities.UserModel;
import com.dalvonex.app.models.enums.ProfileState;
import com.dalvonex.app.models.responses.AppReleaseResponse;
import com.dalvonex.app.models.responses.BooleanResponse;
import com.dalvonex.app.services.SendFCMService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;

import com.dalvonex.app.di.AppApplication;
import app.util.AppUtils;
import app.util.Logger;
import unnamed.BaseActivity;
import unnamed.ConnectivityReceiver;
import unnamed.DismissHelper;
import unnamed.EventsCache;
import unnamed.FileUtils;
import unnamed.LocaleContextWrapper;
import unnamed.LoginPresenter;
import unnamed.LoginView;
import unnamed.MessageDialog;
import unnamed.PrefsManager;
import io.realm.Realm;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import unnamed.SupportDialog;

public class SplashScreen extends BaseActivity
        implements LoginView, MessageDialog.MessageDialogListener,
        ConnectivityReceiver.ConnectivityListener  {

    /**
     * Analytics event names that onLoginSuccess logs when the server marks a login as the first
     * one.
     */
    public final String firstLoginAfterApprovalEvent = "first_login_after_approval";
    public final String firstLoginAfterApprovalWomenEvent = "first_login_after_approval_women";
    public final String firstLoginAfterApprovalMenEvent = "first_login_after_approval_men";
    public String fcmToken;
    public LoginPresenter loginHelper;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Set from the IS_AUTHORIZED intent extra. When it is true, both login branches of
     * checkSessionAndProceed are skipped.
     */
    public boolean isAuthorized = false;
    public String ageMinorCheck;
    public ConnectivityReceiver connectivityReceiver;
    /**
     * Starts as true, so showBackOnlineToast does nothing unless an offline state was recorded
     * first.
     */
    public boolean isOnline = true;

    public ConstraintLayout internetLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so whatever it prepares is already in place when the base
        // activity sets itself up.
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(com.dalvonex.app.R.layout.activity_new_splash);

        getWindow().setStatusBarColor(getResources().getColor(com.dalvonex.app.R.color.white));

        getWindow().setNavigationBarColor(getResources().getColor(com.dalvonex.app.R.color.white));

        internetLayout = findViewById(R.id.layoutInternet);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        loginHelper = new LoginPresenter(this);
        FileUtils.init(getApplicationContext());

        // Both refresh flags are cleared at every splash start, before any login result arrives.
        AisleApplication.setRefreshHome(false);
        AisleApplication.setRefreshInterestedIn(false);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // The extra is copied only when it is true; a missing or false extra leaves
            // isAuthorized at false.
            if (extras.getBoolean("IS_AUTHORIZED")) {
                isAuthorized = extras.getBoolean("IS_AUTHORIZED");
                loginHelper.markAuthorized();
            }
        }

        // When offline, no login is attempted. The receiver's back-online callback later runs
        // checkSessionAndProceed instead.
        if (!AppUtils.isNetworkAvailable()) {
            internetLayout.setVisibility(View.VISIBLE);
            updateNetworkToast(false);
            isOnline = false;
            registerConnectivityReceiver();
        }else{
            checkSessionAndProceed();

        }


    }
    /**
     * SHOW_FACEBOOK is written before the session is cleared. The new-task and clear-top flags,
     * together with finishAffinity, leave the login screen as the only activity in this task.
     */
    private void navigateToLogin() {

        PrefsManager.getInstance().putBoolean("SHOW_FACEBOOK", Boolean.FALSE);

        AisleApplication.getInstance().clearSession();
        // Releases the receiver before leaving, so a later connectivity change cannot restart the
        // session check from a finished screen.
        unregisterConnectivityReceiver();
        Intent intent = new Intent(this, LoginScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        finishAffinity(); // close all activities
    }

    /**
     * Acts only on a move from offline to online. It shows the green banner, reruns the session
     * check and hides the banner 3000 ms later.
     */
    private void showBackOnlineToast() {
        if (!isOnline) {
            internetLayout.setVisibility(View.VISIBLE);
            updateNetworkToast(true);
            isOnline = true;
            checkSessionAndProceed();

            // The hide happens only if the screen is still online when the delay ends, so an
            // offline banner shown during those 3 seconds stays visible.
            new Handler().postDelayed(() -> { if (isOnline) hideNetworkToast(); }, 3000);


        }
    }

    private void showOfflineToast() {
        isOnline = false;
        internetLayout.setVisibility(View.VISIBLE);
        updateNetworkToast(false);
    }

    private void hideNetworkToast() {
        internetLayout.setVisibility(View.GONE);
    }

    /**
     * Each navigate method finishes the splash screen, so Back does not return to it.
     */
    @Override
    public void navigateToBanned() {

        Intent showBannedIntent = new Intent(this, BannedActivity.class);
        startActivity(showBannedIntent);
        finish();
    }

    @Override
    public void navigateToPhoto() {
        Intent showPhotoIntent = new Intent(this, PhotoActivity.class);
        startActivity(showPhotoIntent);
        finish();
    }

    /**
     * Clears the Facebook token, the in-memory models, the stored preferences and the user data,
     * then wipes the local Realm database.
     */
    @Override
    public void logout() {
        if (AccessToken.getCurrentAccessToken() != null) {
            AccessToken.setCurrentAccessToken(null);
        }
        AppUtils.isSessionActive = false;
        AppApplication.instance.dataStore.clearAllValues();
        UserModel.setInstance(new UserModel());
        Registration.setRegistration(null);
        EventsCache.setEventsResponse(null);
        PrefsManager.getInstance().clear();
        Profile.setCurrentProfile(null);
        AisleApplication.setPaymentInfo(null);
        AppUtils.clearUserData(this);

        // The Realm instance is closed in both the success and the error callbacks, so it is
        // released whether or not deleteAll succeeds.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(
                r -> r.deleteAll(),
                () -> realm.close(),
                e -> realm.close()
        );

    }

    @Override
    public void showDisapprovedDialog(BooleanResponse booleanResponse) {
        MessageDialog dialog = new MessageDialog();
        // The dialog type string must match the one that onPositiveClick checks for the
        // disapproved-user case.
        dialog.setContent(booleanResponse.getMessage(), "Ok", "SHOW_DISAPPROVED_USER_MESSAGE");
        dialog.setListener(this);
        dialog.setCancelable(false);
        // Any exception from show, for example one thrown when fragment state is already saved, is
        // dropped, so the dialog simply does not appear.
        try {
            dialog.show(getSupportFragmentManager(), "SHOW_DISAPPROVED_USER_MESSAGE");
        } catch (Exception e) {
        }
    }

    /**
     * One flag selects the text, icon and background together: true gives the green online look,
     * false gives the black offline look.
     */
    public void updateNetworkToast(Boolean isConnected) {
        LinearLayout customToastLayout =
                internetLayout.findViewById(R.id.custom_toast_layout);
        TextView customToastMessage =
                internetLayout.findViewById(R.id.custom_toast_message);
        ImageView customToastImage =
                internetLayout.findViewById(R.id.custom_toast_image);

        customToastMessage.setText(isConnected ?  "You are back online" :  "You seem to be offline");
        customToastImage.setImageResource(isConnected ? R.drawable.network_online : R.drawable.network_offline);
        customToastLayout.setBackgroundResource(isConnected ?  R.drawable.background_green_radius_10 :  R.drawable.background_black_radius_10 );
    }

    /**
     * When the url is null or empty, it falls back to AppUtils.openSupport with an empty argument
     * instead of opening a link.
     */
    private void openSupportUrl(String url, boolean shouldClose) {

        if (url != null && !url.isEmpty()) {
           AppUtils.openUrl(this, url);
        } else {
           AppUtils.openSupport(this, "");
        }
    }

    public void showSupportDialog(String url) {
        try {
            SupportDialog dialog = new SupportDialog();
            dialog.setCancelable(false);
            // The dialog's callback passes its flag through, and the url is captured from this
            // call so it can be opened later.
            dialog.setListener(shouldClose -> openSupportUrl(url, shouldClose));
            dialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
        }

    }

    /**
     * Listens for the platform's connectivity-change broadcast. Each change reaches
     * onConnectivityChanged through the receiver.
     */
    public void registerConnectivityReceiver() {
        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    public void unregisterConnectivityReceiver() {
        // The null check makes repeated calls harmless. Unregistering a receiver that is not
        // registered would throw IllegalArgumentException.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterConnectivityReceiver();
        super.onDestroy();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context here applies the locale wrapper before the activity loads any
        // resources or layouts.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // Both handlers touch views, so they are posted to the UI thread, because the receiver
        // callback may run elsewhere.
        if (isConnected) {
            runOnUiThread(this::showBackOnlineToast);
        } else {
            runOnUiThread(this::showOfflineToast);
        }
    }




    /**
     * This method is for handling Message dialog click
     *
     * @param dialogtype : Tells which dialog type pop up has been triggered
     */
    @Override
    public void onPositiveClick(String dialogtype) {
        // Any dialog type other than the two checked here is ignored.
        if (dialogtype.equals("SHOW_UPDATE_APP_DIALOG")) {

            // Opens the fixed update link in a viewer app with ACTION_VIEW, then finishes the
            // splash screen.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://applink.example/app"));
            startActivity(intent);
            finish();
        } else if (dialogtype.equals("SHOW_DISAPPROVED_USER_MESSAGE")) {
            // Clears the same state as logout but does not navigate anywhere; only the full-screen
            // window flag is set afterwards.
            if (AccessToken.getCurrentAccessToken() != null) {
                AccessToken.setCurrentAccessToken(null);
            }
            AppApplication.instance.dataStore.clearAllValues();
            UserModel.setInstance(new UserModel());
            Registration.setRegistration(null);
            EventsCache.setEventsResponse(null);
            PrefsManager.getInstance().clear();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void navigateAfterLogin(boolean has_mobile_number) {
        // A missing key defaults to "18" and so passes as adult. For example, "17" opens
        // MinorCheckActivity, while "18" or no value goes to the phone check. A non-numeric stored
        // value makes parseInt throw NumberFormatException.
        ageMinorCheck = PrefsManager.getInstance().getString("AGE_MINOR_CHECK", "18");

            if (Integer.parseInt(ageMinorCheck)  < 18) {
                Intent intent = new Intent(this, MinorCheckActivity.class);
                // Clearing the task leaves MinorCheckActivity alone in it, so Back cannot return
                // to earlier screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

            }else{
                // A user with a mobile number goes to ApplicationActivity; a user without one goes
                // to VerifyPhoneActivity, which also receives an IS_AUTHORISED extra set to true.
                Intent intent = new Intent(this, has_mobile_number ? ApplicationActivity.class : VerifyPhoneActivity.class);
                if (!has_mobile_number) {
                    intent.putExtra("IS_AUTHORISED", true);
                }
                startActivity(intent);
                finish();
            }
    }

    private void goToHome() {
        // Every extra this screen was launched with is passed on to HomeActivity unchanged.
        Bundle data = getIntent().getExtras();
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void dismissClicked() {
        DismissHelper.dismiss(this);
    }

    private void fetchRemoteConfig() {
        FirebaseRemoteConfig remoteConfigManager = FirebaseRemoteConfig.getInstance();

        // A minimum fetch interval of 0 means each launch fetches fresh values instead of reusing
        // cached ones.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L)
                .build();

        remoteConfigManager.setConfigSettingsAsync(configSettings);
        // The listener is tied to this activity, so the Task API drops it when the activity stops.
        // The bell preference is written only when the fetch and activation succeed.
        remoteConfigManager.fetchAndActivate().addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                boolean showNotificationIcon = remoteConfigManager.getBoolean("show_notification_icon_in_matches");
                PrefsManager.getInstance().putBoolean("SHOW_NOTIFICATION_BELL",showNotificationIcon);
            }
        });
    }



    private void checkSessionAndProceed() {
        HashMap<String,String> params = new HashMap<>();
        Registration registration = Registration.getInstance();
        // Both branches need a non-empty AUTH_TOKEN and isAuthorized set to false, and both take
        // the same steps. The first branch also requires a complete stored registration, so in
        // practice a stored token alone leads to a login call.
        if (registration != null
                && registration.getProfile_state() != null
                && !registration.getProfile_state().equals("")
                && registration.getUser_id() != 0
                && !PrefsManager.getInstance().getString("AUTH_TOKEN", "").equals("")
                && !isAuthorized) {

            // IS_FCM_TOKEN_SENT stays false until onLoginSuccess sees a non-empty fcmToken, so
            // SendFCMService starts on every launch until then.
            if (!PrefsManager.getInstance().getBoolean("IS_FCM_TOKEN_SENT", false)) {
                Intent intent = new Intent(this, SendFCMService.class);
                startService(intent);
            }
            fetchRemoteConfig();
           // The params map is empty, so login relies on whatever the presenter reads elsewhere,
           // such as the stored token.
           loginHelper.login(params,1);
        }
        else if (!PrefsManager.getInstance().getString("AUTH_TOKEN", "").equals("")
                && !isAuthorized) {

            if (!PrefsManager.getInstance().getBoolean("IS_FCM_TOKEN_SENT", false)) {
                Intent intent = new Intent(this, SendFCMService.class);
                startService(intent);
            }

            fetchRemoteConfig();

            loginHelper.login(params,1);
        }
        else {
            Logger.log("Calling the else method");
            // With no token, or with isAuthorized set to true, the splash stays visible for 1500
            // ms before opening the login screen.
            new Handler().postDelayed(() -> {
               navigateToLogin();

            }, 1500);
        }
    }




    /**
     * Errors and loading states produce no UI on this screen. Of the error callbacks, only
     * onApiError reacts, and only to code 401.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    public void onLoadingShown() {

    }

    @Override
    public void onLoadingHidden() {

    }
    @Override
    public void onErrorMessage(String errorMessage) {
    }

    @Override
    public void onComplete() {
    }

    /**
     * Called from onLoginSuccess only when isMandatory() is true, so from there it always shows
     * the blocking update dialog. In the non-mandatory case, a disabled profile opens the support
     * dialog and any other state goes home.
     */
    @Override
    public void handleReleaseState(String url, boolean is_mandatory, String profile_state, int age) {
        if (is_mandatory) {
            FullScreenDialog dialog = new FullScreenDialog();
            dialog.setCancelable(false);
            // Setting cancelable to false and leaving onClosed empty means the only way out is the
            // update button, which opens the link and finishes the screen.
            dialog.setContent(com.dalvonex.app.R.drawable.update,
                    "Update your\napp now",
                    getString(com.dalvonex.app.R.string.app_update_message),
                    com.dalvonex.app.R.drawable.update_illustration_new,
                    "Update Now",
                    false,
                    true);
            dialog.setListener(new FullScreenDialog.FullScreenDialogListener() {
                @Override
                public void onSubmitted(Boolean isSubmitted) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://applink.example/app"));
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onClosed(Boolean isSubmitted) {
                }
            });

            try {
                dialog.show(getSupportFragmentManager(), "");
            } catch (Exception ignored) {

            }
        } else {
            if (profile_state.equals(ProfileState.disabled.toString())) {
                showSupportDialog(url);
            } else {
                goToHome();
            }
        }
    }

    @Override
    public void onLoginSuccess(Registration registration, AppReleaseResponse appReleaseResponse) {
        // The receiver is released first, so connectivity changes cannot rerun the session check
        // while routing is in progress.
        unregisterConnectivityReceiver();

        // First-login events are logged only when a gender is present. Any gender other than
        // "female", compared case-insensitively, is counted under the men event.
        if (registration.isFirstLogin() && registration.getGender() != null) {
            firebaseAnalytics.logEvent(firstLoginAfterApprovalEvent, null);

            if (registration.getGender().toLowerCase().equals("female")) {
                firebaseAnalytics.logEvent(firstLoginAfterApprovalWomenEvent, null);
            } else {
                firebaseAnalytics.logEvent(firstLoginAfterApprovalMenEvent, null);
            }
        }

        // Resetting the cached user model and events forces later screens to load fresh data for
        // this session.
        UserModel.setInstance(new UserModel());
        EventsCache.setEventsResponse(null);


        // This stored token is what checkSessionAndProceed looks for on the next launch.
        PrefsManager.getInstance().putString("AUTH_TOKEN", registration.getAuthToken());
        PrefsManager.getInstance().putString("SUPPORT_URL", appReleaseResponse.getZendesk_url());
        PrefsManager.getInstance().putString("YOUR_STORY_URL", registration.getYour_story_form_url());

        // IS_FCM_TOKEN_SENT is set only when fcmToken holds a non-empty value.
        if (fcmToken != null && !fcmToken.equals("")) {
            PrefsManager.getInstance().putBoolean("IS_FCM_TOKEN_SENT", true);
        }
        Registration.updateRegistration(registration);

        System.out.println("userRegistration called:-"+registration.getUser_id());
        // The user id is stored as a string; for example, id 42 is saved as "42".
        PrefsManager.getInstance().putString("USER_ID", String.valueOf(registration.getUser_id()));
        PrefsManager.getInstance().putString("GESTURE_AVATAR", registration.getSelfie_gesture());
        PrefsManager.getInstance().putBoolean("FIREBASE_FACE_DETECTION", appReleaseResponse.getFirebaseFaceRecognition());
        PrefsManager.getInstance().putBoolean("SHOW_INSTAGRAM", registration.getEnableInstagramConnection());
        PrefsManager.getInstance().putBoolean("HAS_PHONE_NUMBER", registration.isHas_mobile_number());
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        firebaseAuth.useAppLanguage();

        // A null profile state marks an account that has not finished sign-up. It goes to the
        // minor check and phone routing, except for one provider value compared
        // case-insensitively.
        if (registration.getProfile_state() == null) {
            if (registration.getProvider() != null &&
                    registration.getProvider().toLowerCase().equals("linkedin".toLowerCase())) {
                onLoadingHidden();
                MessageDialog dialog = new MessageDialog();
                dialog.setContent(getString(R.string.linkedin_sign_up),
                        "Close", "");
                try {
                    dialog.show(getSupportFragmentManager(), "");
                } catch (Exception ignored) {

                }
                // This clears every preference, including the AUTH_TOKEN written above, so the
                // next launch goes straight to the login screen.
                PrefsManager.getInstance().clear();
            } else {
                PrefsManager.getInstance().putBoolean("USER_FB_PHOTOS", registration.isUse_fb_photos());
                navigateAfterLogin(registration.isHas_mobile_number());
            }
        } else {
            // Checks run in a fixed order: banned, then photo review, then disabled, then
            // mandatory update, then invalid account, then home. A profile that is both banned and
            // under photo review is sent to the banned screen.
            if (registration.getProfile_state().equals(ProfileState.banned_state.toString())) {
                navigateToBanned();
            } else if (registration.getProfile_state().equals(ProfileState.image_inappropriate.toString()) ||
                    registration.getProfile_state().equals(ProfileState.image_pending_approval.toString())) {
                navigateToPhoto();
            } else if (registration.getProfile_state().equals(ProfileState.disabled.toString())) {
                // The support url comes from the release response; when it is null or empty,
                // openSupportUrl falls back to the general support screen.
                showSupportDialog(appReleaseResponse.getZendesk_url());
            } else if (appReleaseResponse.isMandatory()) {
                handleReleaseState(appReleaseResponse.getZendesk_url(),
                        appReleaseResponse.isMandatory(),
                        appReleaseResponse.getProfile_state(),
                        appReleaseResponse.getAge());
            } else if (appReleaseResponse.getInvalidAccount()) {
                showDisapprovedDialog(appReleaseResponse);
            } else {
                // These flags are saved only on the path to home; every earlier branch leaves them
                // unchanged from previous runs.
                PrefsManager.getInstance().put("SHOW_WARNING", registration.getReviewWarning());
                PrefsManager.getInstance().putBoolean("IS_BOOST_ACTIVE", registration.isIs_boost_active());
                PrefsManager.getInstance().putBoolean("IS_BOOST_AVAILABLE", registration.isIs_boost_available());
                PrefsManager.getInstance().putBoolean("IS_SHOW_CONCIERGE_ICON", registration.isShow_concierge_icon());

                // The "ref" key is added only when the registration has one, so the member_login
                // event may carry an empty bundle.
                Bundle analyticsBundle = new Bundle();
                if (registration.getRef() != null) {
                    analyticsBundle.putString("ref", registration.getRef());
                }
                AppApplication.instance.eventLogger.logEvent("member_login", analyticsBundle);
                goToHome();

            }
        }
    }

    @Override
    public void onApiError(String apiName, int code) {

        // Handles session timeout
        if (code == 401) {
            // Only 401 clears data; other codes leave the screen as is. The clearing mirrors
            // logout, except that AppUtils.isSessionActive is not reset. The login screen then opens.
            try {
                if (AccessToken.getCurrentAccessToken() != null) {
                    AccessToken.setCurrentAccessToken(null);
                }
                AppApplication.instance.dataStore.clearAllValues();
                UserModel.setInstance(new UserModel());
                Registration.setRegistration(null);
                EventsCache.setEventsResponse(null);
                PrefsManager.getInstance().clear();
                Profile.setCurrentProfile(null);
                AisleApplication.setPaymentInfo(null);

                AppUtils.clearUserData(this);
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransactionAsync(
                        r -> r.deleteAll(),
                        () -> realm.close(),
                        e -> realm.close()
                );

            } catch (Exception e) {
                // A failure during clearing is only printed, and execution continues to the login
                // screen.
                e.printStackTrace();
            }
            // Runs whether or not the clearing succeeded, and also clears the session and releases
            // the connectivity receiver.
            navigateToLogin();
        }
    }



}
