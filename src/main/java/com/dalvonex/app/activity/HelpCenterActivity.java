/*
 * Runs the help and settings screen, where each row starts an action: links for terms, privacy,
 * support, FAQ and the user's story, account delete or pause, logout, purchase restore, hidden
 * contacts and other settings. Most actions first check that the network is available. Server work
 * goes through the presenter, which reports back through the view callbacks, such as onLoggedOut,
 * onSettingsLoaded, onActivated and onDeactivated. A connectivity receiver, registered in onCreate
 * and unregistered in onDestroy, drives an offline or online banner. A collapsing title appears
 * once the user scrolls down.
 */
package com.dalvonex.app.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.entities.SettingsModel;
import com.dalvonex.app.models.entities.UserModel;
import com.dalvonex.app.models.enums.ProfileState;
import com.dalvonex.app.models.responses.BooleanResponse;
import com.dalvonex.app.sms_email.OtherSettingsActivity;

import java.util.ArrayList;

import unnamed.ActivityRequestCodes;
import unnamed.AccountActivationDialog;
import app.util.AppUtils;
import app.util.Logger;
import unnamed.ConfirmDialog;
import unnamed.ConnectivityReceiver;
import unnamed.DismissHelper;
import unnamed.EventsCache;
import com.dalvonex.app.di.AppApplication;
import unnamed.HelpCenterPresenter;
import unnamed.PrefsManager;
import io.realm.Realm;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.facebook.AccessToken;
import com.facebook.Profile;

public class HelpCenterActivity extends PaymentBaseActivity implements HelpCenterPresenter.HelpCenterView, ConnectivityReceiver.ConnectivityListener {

    @BindView(R.id.scrollview)
    public NestedScrollView scrollView;

    @BindView(R.id.root_layout)
    public ConstraintLayout rootLayout;

    @BindView(R.id.line_view)
    public View lineView;

    @BindView(R.id.title_view)
    public TextView titleView;

    @BindView(R.id.refId)
    public TextView refId;

    @BindView(R.id.app_version)
    public TextView versionName;

    @BindView(R.id.tv_pause)
    public TextView tvPause;

    @BindView(R.id.img_pause)
    public ImageView imPause;

    @BindView(R.id.txt_view)
    public TextView messageTop;

    @BindView(R.id.layoutInternet)
    public ConstraintLayout layoutInternet;

    @BindView(R.id.your_story_layout)
    public ConstraintLayout storyLayout;

    /**
     * Created in onCreate and destroyed in onDestroy, so presenter calls are valid only between
     * those two points.
     */
    public HelpCenterPresenter presenter2;
    /**
     * Starts as the shared settings instance and is replaced when the presenter loads new
     * settings. Delete and FAQ read it.
     */
    public SettingsModel settingsModel;
    public ConnectivityReceiver networkReceiver;
    /**
     * Starts true, so a "connected" report that comes before any disconnect does not show the
     * back-online banner.
     */
    public boolean isConnected = true;
    /**
     * Read from the intent, and passed on unchanged to the hidden contacts screen.
     */
    public boolean importContacts = false;

    public String supportUrl = null;
    public String yourStoryUrl = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);

        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        ButterKnife.bind(this);

        presenter2 = new HelpCenterPresenter(this);
        settingsModel = SettingsModel.getInstance();

        // Both URLs are read from stored preferences, with an empty string as the default. An
        // empty support URL falls back to openSupport, and an empty story URL hides the story row.
        supportUrl = PrefsManager.getInstance().getString("SUPPORT_URL", "");
        yourStoryUrl = PrefsManager.getInstance().getString("YOUR_STORY_URL", "");
        String userName = "";
        if (Registration.getInstance() != null) {
            String ref = Registration.getInstance().getRef();
            userName = Registration.getInstance().getFirstName();

            refId.setText("REF ID: " + ref);
        }

        if (getIntent() != null && getIntent().getExtras() != null) {
            // A name passed in the intent replaces the registered first name. Here the name only
            // decides whether the version text is set.
            String name = getIntent().getStringExtra("USER_NAME");
            importContacts = getIntent().getBooleanExtra("IS_CAN_IMPORT_CONTACTS", false);
            if (name != null) {
                userName = name;
            }
        }

        storyLayout.setVisibility(yourStoryUrl.length() > 0?View.VISIBLE:View.GONE);

        if (userName != null) {
            versionName.setText("Version: 11.53");
        }



        // The threshold is 70dp in pixels. At a screen density of 2 it is 140px, so the title
        // shows once scrollY reaches 140.
        final int threshold = AppUtils.dpToPixels(70, this);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(threshold, view, scrollX, scrollY, oldScrollX, oldScrollY));

        titleView.setOnClickListener(view -> scrollToTop(view));

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

        // The pause row shows the action that is available: "activate" when the account is
        // inactive, and "deactivate" otherwise.
        if(!AppUtils.isAccountActive()) {
            tvPause.setText(getString(R.string.activate));
            imPause.setImageResource(R.drawable.activate);
        } else {
            tvPause.setText(getString(R.string.deactivate));
            imPause.setImageResource(R.drawable.deactivate);
        }


        versionName.setOnClickListener(view -> {
        });

        networkReceiver = new ConnectivityReceiver(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy. The two calls must stay paired, or
        // unregistering fails or the receiver leaks.
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver first, so no connectivity callback touches views after the
        // presenter is destroyed.
        unregisterReceiver(networkReceiver);

        presenter2.destroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
    }

    private void onScrollChanged(int threshold, NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The title shows at or past the threshold and hides only at exactly zero. Between the two
        // it keeps its last state. With a threshold of 140px, scrolling to 150 shows the title,
        // back to 50 keeps it shown, and back to 0 hides it.
        if (scrollY >= threshold) {
            lineView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
        }
        if (scrollY == 0) {
            lineView.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.INVISIBLE);
        }
    }

    private void scrollToTop(View view) {
        scrollView.scrollTo(0, 0);
    }

    private void hideOfflineView() {
        layoutInternet.setVisibility(View.GONE);
    }

    private void onConnected() {
        // Acts only after a disconnect. It shows the green banner, then hides it after 3000 ms
        // unless the connection dropped again in the meantime.
        if (!isConnected) {
            layoutInternet.setVisibility(View.VISIBLE);
            updateOfflineView(true);
            isConnected = true;
            new Handler().postDelayed(() -> {
                if (isConnected) {
                    hideOfflineView();
                }
            }, 3000);
        }
    }

    private void onDisconnected() {
        // The banner stays up with the offline look until a later reconnect clears it.
        isConnected = false;
        layoutInternet.setVisibility(View.VISIBLE);
        updateOfflineView(false);
    }

    @Override
    public void onLoggedOut(BooleanResponse response) {
        // Clears the signed-in state step by step: Facebook profile and token, payment and user
        // details, the data store, cached events, the auth token and user events in preferences,
        // then user data. The local database is cleared last.
        AppApplication.instance.eventLogger.logEvent("logout", null);
        if (Profile.getCurrentProfile() != null) {
            Profile.setCurrentProfile(null);
        }
        AisleApplication.setPaymentInfo(null);
        AppApplication.instance.dataStore.clearAllValues();
        UserModel.setInstance(new UserModel());
        Registration.setRegistration(null);
        EventsCache.setEventsResponse(null);
        PrefsManager.getInstance().putString("AUTH_TOKEN", null);
        PrefsManager.getInstance().put("USER_EVENTS_JSON", null);
        PrefsManager.getInstance().commit();
        AccessToken.setCurrentAccessToken(null);
        AisleApplication.setUserDetail(null);
        AppUtils.clearUserData(this);
        // This database instance stays open until restartToSplash closes it in either the success
        // or the error callback.
        Realm realm = Realm.getDefaultInstance();
        // Wipe local data, then restart from the splash screen whether or not the wipe succeeds
        realm.executeTransactionAsync(transactionRealm -> transactionRealm.deleteAll(), () -> onLogoutSuccess(realm), error -> onLogoutError(realm, error));
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showTemporaryMessage(null, rootLayout, message);
    }

    @Override
    public void onSettingsLoaded(SettingsModel response, boolean idDelete) {
        // Saves the loaded settings both globally and on this screen, then resumes the action that
        // needed them.
        SettingsModel.setSettingsModel(response);
        settingsModel = response;

        // True means the load was started by deleteAccount because delete reasons were missing.
        // That call now runs again with the fresh settings.
        if (idDelete) {
            deleteAccount();
        } else {
            dotLayoutClick();
        }
    }

    @OnClick(R.id.anchorterms_layout)
    public void terms() {
        openTermsOrPrivacy(true);
    }

    @OnClick(R.id.anchorprivacy_layout)
    public void privacy() {
        openTermsOrPrivacy(false);
    }

    @OnClick(R.id.anchortorequest_layout)
    public void support() {
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }

        AppApplication.instance.eventLogger.logEvent("opened_support", null);

        // A non-empty support URL from preferences opens directly. Otherwise the default support
        // flow is used.
        if (supportUrl != null && !supportUrl.isEmpty()) {
            AppUtils.openUrl(this, supportUrl);
        } else {
            AppUtils.openSupport(this, "");
        }
    }

    @OnClick(R.id.anchordelete_layout)
    public void deleteAccount() {
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }

        AppApplication.instance.eventLogger.logEvent("opened_delete", null);

        Intent intent = new Intent();
        intent.setClass(this, ReportDeleteActivity.class);
        // The delete screen needs the list of delete reasons. Without them, the settings are
        // loaded first, and onSettingsLoaded calls this method again.
        if (settingsModel != null && settingsModel.getDeleteReasons() != null) {
            intent.putParcelableArrayListExtra("com.dalvonex.app.report_options", (ArrayList) settingsModel.getDeleteReasons());
            intent.putExtra("IS_REPORT", false);
            // Opens the screen as a report-or-delete flow with IS_REPORT false. The request code
            // identifies its result when it returns.
            startActivityForResult(intent, ActivityRequestCodes.REPORT_DELETE);
        } else {
            presenter2.loadSettings(true);
        }
    }

    @OnClick(R.id.your_story_layout)
    public void addYourStory() {
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }

        AppApplication.instance.eventLogger.logEvent("opened_whats_your_story", null);

        // The row is hidden when the URL is empty, and this check guards a click that arrives
        // anyway.
        if (yourStoryUrl.length() > 0) {
            AppUtils.openUrl(this, yourStoryUrl);
        }
    }

    @OnClick(R.id.anchorfaq_layout)
    public void faq() {
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }

        // Any exception while opening the FAQ is swallowed, for example when settingsModel or its
        // link is null, so the tap has no effect.
        try {
            AppApplication.instance.eventLogger.logEvent("opened_faq", null);
            AppUtils.openUrl(this, settingsModel.getFaq_link());
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.anchorpause_layout)
    public void dotLayoutClick() {
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }

        // Passes true when the account is currently inactive, so the dialog offers to reactivate
        // it.
        showPauseDialog(!AppUtils.isAccountActive());
    }

    @OnClick(R.id.logout_layout)
    public void logout() {
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }
        showLogoutDialog();
    }

    @OnClick(R.id.back_button)
    public void onBackButton() {
        onBackPressed();
    }

    @Override
    public void onDeactivated() {
        AppApplication.instance.eventLogger.logEvent("deactivate", null);
        Registration registration = Registration.getInstance();
        // Updates the stored profile state locally, then restarts the home screen in a fresh task
        // so it reads the new state.
        registration.setProfile_state(ProfileState.deactivated.toString());
        Registration.updateRegistration(registration);

        Intent intent = new Intent(this, HomeActivity.class);
        // The two flags are distinct bits, so adding them gives the same value as combining them
        // with |.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onActivated() {
        Registration registration = Registration.getInstance();
        registration.setProfile_state("activated");
        Registration.updateRegistration(registration);

        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.restore_layout)
    public void restoreClicked() {
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }
        AppApplication.instance.eventLogger.logEvent("purchase_restore", null);
        queryPurchaseHistory(rootLayout);
    }

    @OnClick(R.id.anchorhidecontacts_layout)
    public void hideContactsClicked() {
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }

        AppApplication.instance.eventLogger.logEvent("hide_contacts", null);
        // Passes along whether contact import is allowed, as received from the intent that opened
        // this screen.
        startActivity(new Intent(this, HideContactsActivity.class).putExtra("IMPORT_CONTACTS", importContacts));
    }

    @OnClick(R.id.settings_layout)
    public void goToOtherSettings() {
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }

        startActivity(new Intent(this, OtherSettingsActivity.class));
    }

    public void showPauseDialog(boolean isPause) {
        AccountActivationDialog accountActivationDialog = new AccountActivationDialog();
        accountActivationDialog.setAccountPaused(isPause);
        accountActivationDialog.setListener(new AccountActivationDialog.AccountActivationListener() {
            @Override
            public void pauseAccount() {
                // isPause means the account is currently paused, so confirming reactivates it.
                // Otherwise confirming deactivates it.
                if (isPause) {
                    presenter2.activateAccount();
                } else {
                    presenter2.deactivateAccount();
                }
            }

        });
        accountActivationDialog.setCancelable(true);
        // If the dialog cannot be shown, the exception is ignored and nothing else happens.
        try {
            accountActivationDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
        }
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // Both branches move the work to the UI thread, because the handlers change views.
        if (isConnected) {
            runOnUiThread(() -> onConnected());
        } else {
            runOnUiThread(() -> onDisconnected());
        }
    }

    public void updateOfflineView(Boolean isOnline) {
        Logger.log("showOfflineView:-" + isOnline);

        // The banner reuses the custom toast layout inside layoutInternet. The text, icon and
        // background are all switched by one flag: green with "online" wording, or black with
        // "offline" wording.
        LinearLayout linearLayout = (LinearLayout) layoutInternet.findViewById(R.id.custom_toast_layout);
        TextView messageTxt = (TextView) layoutInternet.findViewById(R.id.custom_toast_message);
        ImageView imageView = (ImageView) layoutInternet.findViewById(R.id.custom_toast_image);

        messageTxt.setText(isOnline ? "You are back online" : "You seem to be offline");
        imageView.setImageResource(isOnline ? R.drawable.network_online : R.drawable.network_offline);
        linearLayout.setBackgroundResource(isOnline ? R.drawable.background_green_radius_10 : R.drawable.background_black_radius_10);


    }

    private void onLogoutSuccess(Realm instance) {
        restartToSplash(instance);
    }

    private void onLogoutError(Realm instance, Throwable error) {
        restartToSplash(instance);
    }

    private void showLogoutDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(Boolean confirmed) {
                // Confirming asks the presenter to log out, and on success the presenter calls
                // onLoggedOut.
                presenter2.logout();
            }

            @Override
            public void onCancel(Boolean confirmed) {

            }
        });

        confirmDialog.setCancelable(true);
        confirmDialog.setContent("Are you sure you want to logout?", "Logout", "Cancel");
        try {
            confirmDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void restartToSplash(Realm instance) {
        // Closes the database instance opened in onLoggedOut, because this is the last point that
        // uses it.
        instance.close();

        Intent intent = new Intent(HelpCenterActivity.this, SplashScreen.class);
        // Clears every screen in the task, and NO_HISTORY keeps the splash screen out of the back
        // stack once it moves on.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    private void openTermsOrPrivacy(boolean isTermsOfUse) {
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 lets each tap fetch fresh values instead of reusing cached
        // ones.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> {
                    // On success, the links come from the remote values "termsofuse" and
                    // "privacy_policy". On failure, fixed fallback addresses are used, and no open
                    // event is logged.
                    if (task.isSuccessful()) {
                        if (isTermsOfUse) {
                            AppApplication.instance.eventLogger.logEvent("opened_terms", null);
                            String termsUrl = remoteConfig.getString("termsofuse");
                            openWebView("", termsUrl);
                        } else {
                            AppApplication.instance.eventLogger.logEvent("opened_privacy_policy", null);
                            String privacyUrl = remoteConfig.getString("privacy_policy");
                            openWebView("", privacyUrl);
                        }
                    } else {
                        if (isTermsOfUse) {
                            openWebView("", "https://www.sampleco.example/termsofuse.html");
                        } else {
                            openWebView("", "https://www.sampleco.example/privacypolicy.html");
                        }
                    }
                });
    }

    /**
     * The title is passed empty, so the web screen shows no title and skips both its "Personality"
     * and "stories" cases. No video flag is sent, so the data is loaded as a URL.
     */
    private void openWebView(String title, String data) {
        Intent intent = new Intent();
        intent.setClass(this, GenericWebViewActivity.class);
        intent.putExtra("ACB_TITLE", title);
        intent.putExtra("data", data);
        intent.putExtra("IS_FROM_PROFILE", false);
        startActivity(intent);
    }

    @Override
    public void dismissClicked() {
        DismissHelper.dismiss(this);
    }

}
