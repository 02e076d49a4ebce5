/*
 * Runs a multi-step sign-up application. It resumes at the stage stored in Registration, then
 * moves through basic info, photos, a chain of list selectors and a relationship-goal screen. Each
 * screen is a fragment placed into frame_layout. Each step writes into the shared ProfileModel
 * held by ProfileModelSingleton and passes it to ApplicationPresenter.saveProfile, while selector
 * lists arrive through onFieldConstantsLoaded. Side flows fetch four Facebook profile-album photos
 * through chained Graph requests, get the device location through permission, settings and
 * fused-location checks, and show an online/offline banner. After submission, the returned
 * Registration is stored and the Let's go button routes by profile state.
 */
package com.dalvonex.app.application;

import android.annotation.SuppressLint;
import com.facebook.AccessToken;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.BannedActivity;
import com.dalvonex.app.activity.HomeActivity;
import com.dalvonex.app.activity.PhotoActivity;
import com.dalvonex.app.models.entities.GeneralInformation;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.entities.Photo;
import com.dalvonex.app.models.entities.ProfileModel;
import com.dalvonex.app.models.entities.ProfileModelSingleton;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.entities.UserModel;
import com.dalvonex.app.models.entities.Work;
import com.dalvonex.app.models.enums.ProfileState;
import com.dalvonex.app.models.responses.FieldConstantsResponse;
import com.dalvonex.app.services.DeleteImagesService;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dalvonex.app.di.AppApplication;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import app.util.AppUtils;
import unnamed.ApplicationPresenter;
import unnamed.ApplicationView;
import unnamed.BaseActivity;
import unnamed.BasicInfoDialog;
import unnamed.ConnectivityReceiver;
import unnamed.EventsCache;
import unnamed.LocaleContextWrapper;
import unnamed.PrefsManager;
import unnamed.ProgressDialogFragment;
import com.facebook.HttpMethod;
import unnamed.ScreenDimens;
import unnamed.SelectorField;
import unnamed.UserRoleTracker;

public class ApplicationActivity extends BaseActivity implements ApplicationView, ConnectivityReceiver.ConnectivityListener {
    @BindView(R.id.frame_layout)
    public FrameLayout frameLayout;
    /**
     * Selector lists such as this one are replaced together on every onFieldConstantsLoaded call;
     * showSelector treats null or empty as not loaded yet and asks the presenter again.
     */
    public List<ItemValues> languages;
    @BindView(R.id.layoutInternet)
    public ConstraintLayout layoutInternet;
    /**
     * Set by onAddressResolved; once true, later location results are ignored by the callback in
     * requestLocation.
     */
    public boolean addressResolved;
    public ConnectivityReceiver connectivityReceiver;
    public List<ItemValues> drinkings;
    public List<ItemValues> faiths;
    public GeneralInformation generalInformation;
    /**
     * Array form of heightLabels passed to the height selector; its index plus 48 is the height in
     * inches, see applySelection.
     */
    public String[] heightOptions;
    public ArrayList<String> heightLabels;
    public LocationCallback locationCallback;
    /**
     * Request code shared by requestPermissions in checkLocationPermission and the check in
     * onRequestPermissionsResult; the two must stay equal.
     */
    public int locationPermissionRequestCode = 777;
    public List<ItemValues> maritalStatuses;
    /**
     * Makes checkLocationPermission prompt at most once; after that a missing permission goes
     * straight to resetLocation. Also set once a location has been saved.
     */
    public boolean permissionRequested;
    public ApplicationPresenter presenter;
    @BindView(R.id.progress)
    public ProgressBar progressBar;
    /**
     * Filled by loadPhotos only with exactly four Facebook photos; saveBasicInfo uses it to skip
     * the photo step.
     */
    public List<Photo> photos;
    public List<ItemValues> relationshipGoals;
    @BindView(R.id.rootLayout)
    public RelativeLayout rootLayout;
    @BindView(R.id.submit_view)
    public ConstraintLayout submitView;
    public List<ItemValues> smokings;
    public Work work;
    @BindView(R.id.lets_go_button_inside)
    public Button lets_go_button_inside;
    public ProgressDialogFragment loadingDialog;
    public FusedLocationProviderClient fusedLocationClient;
    public LocationRequest locationRequest;
    /**
     * Starts true, so a "connected" event before any "disconnected" one shows no banner;
     * showOfflineBanner clears it and showOnlineBanner sets it back.
     */
    public boolean internetConnected = true;

    @Override
    public void attachBaseContext(Context context) {
        // Wraps the base context before the activity uses it, so resources resolve through
        // LocaleContextWrapper from the start.
        super.attachBaseContext(LocaleContextWrapper.wrap(context));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Runs before super.onCreate so whatever AppUtils prepares is in place before the base
        // activity initializes.
        AppUtils.prepareActivity(this);
        super.onCreate(bundle);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        setContentView(R.layout.activity_application);
        // Binding must come before any use of frameLayout, progressBar or the other @BindView
        // fields below.
        ButterKnife.bind(this);
        this.presenter = new ApplicationPresenter(this);
        // A null field only prefetches the selector lists; onFieldConstantsLoaded stores them and
        // returns without opening a screen.
        this.presenter.loadFieldConstants(null);
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        this.locationRequest = LocationRequest.create();
        // Updates every 2 s, at most every 1 s, with low-power priority; requestLocation stops
        // updates after the first usable result.
        this.locationRequest.setInterval(2000L);
        this.locationRequest.setFastestInterval(1000L);
        this.locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.frameLayout.getLayoutParams();
        // Pushes the step content down by a tenth of the screen height, e.g. 2000 px tall gives a
        // 200 px top margin.
        layoutParams.topMargin = (int) (ScreenDimens.screenHeight * 0.1d);
        this.frameLayout.setLayoutParams(layoutParams);
        // A fresh ProfileModel must be installed before setupInitialStage, since every later step
        // writes into it and saves it.
        ProfileModelSingleton.getInstance().setProfileModel(new ProfileModel());
        setupInitialStage();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        this.connectivityReceiver = new ConnectivityReceiver(this);
        // Delivers onConnectivityChanged; unregistered in onDestroy.
        registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void onDestroy() {
        // Teardown undoes onCreate's presenter, receiver and any location updates still running,
        // so no callback reaches a destroyed activity.
        this.presenter.detach();
        unregisterReceiver(this.connectivityReceiver);
        if (this.locationCallback != null) {
            this.fusedLocationClient.removeLocationUpdates(this.locationCallback);
            this.locationCallback = null;
        }
        super.onDestroy();
    }

    /**
     * Builds the height labels, then opens the screen for the stored application stage and sets
     * the progress bar to match. With no Registration or no stage, it starts at basic info like
     * general_information_stage_1. Stages outside the four listed cases open no screen.
     */
    private void setupInitialStage() {
        this.generalInformation = new GeneralInformation();
        this.work = new Work();
        this.heightLabels = new ArrayList<>();
        // Heights from 4'0" to 8'0"
        for (int i = 4; i <= 8; i++) {
            String feetLabel = i + "'";
            // Feet 4 to 7 each get 0 to 11 inches and 8 gets only 0, giving 4 × 12 + 1 = 49 labels
            // from 4'0" to 8'0".
            int maxInches = i == 8 ? 0 : 11;
            for (int inches = 0; inches <= maxInches; inches++) {
                this.heightLabels.add(feetLabel + inches + "\"");
            }
        }
        this.heightOptions = this.heightLabels.toArray(new String[0]);
        this.progressBar.setProgress(0);
        Registration instance = Registration.getInstance();
        if (instance != null && instance.getApplication_stage() != null) {
            switch (instance.getApplication_stage()) {
                case photos:
                    this.progressBar.setProgress(2);
                    this.progressBar.setVisibility(View.VISIBLE);
                    showPhotoFragment(true);
                    return;
                case general_information_stage_1:
                    this.progressBar.setProgress(1);
                    this.progressBar.setVisibility(View.VISIBLE);
                    // Album fetching needs a Facebook token; without one the basic-info screen is
                    // shown with nothing prefilled from Facebook.
                    if (AccessToken.getCurrentAccessToken() != null) {
                        fetchAlbums();
                    }
                    showBasicInfoFragment(true);
                    return;
                case general_information_stage_2:
                    // showSelector adds one more, so this stage shows progress 3 on the height
                    // screen.
                    this.progressBar.setProgress(2);
                    this.progressBar.setVisibility(View.VISIBLE);
                    showSelector(SelectorField.height);
                    return;
                case general_information_stage_4:
                    // showRelationshipGoalFragment adds one when the goals are already loaded,
                    // giving 10.
                    this.progressBar.setProgress(9);
                    this.progressBar.setVisibility(View.VISIBLE);
                    showRelationshipGoalFragment();
                    break;
                default:
                    break;
            }
        } else {
            this.progressBar.setProgress(1);
            this.progressBar.setVisibility(View.VISIBLE);
            if (AccessToken.getCurrentAccessToken() != null) {
                fetchAlbums();
            }
            showBasicInfoFragment(true);
        }
    }

    /**
     * Opens the list selector for one field. Height uses the fixed heightOptions strings; the
     * other fields use ItemValues lists from the presenter. When a needed list is missing or
     * empty, it asks the presenter to load it and returns, and onFieldConstantsLoaded reopens this
     * field once the list is non-empty. Every call adds one to the progress bar.
     */
    private void showSelector(SelectorField selectorField) {
        this.progressBar.setVisibility(View.VISIBLE);
        incrementProgress();
        int iconResId;
        String title;
        String[] options = new String[0];
        List<ItemValues> items;
        switch (selectorField) {
            case height:
                iconResId = R.drawable.height_purple_new;
                title = "What's your\nheight?";
                options = this.heightOptions;
                items = null;
                break;
            case status:
                if (this.maritalStatuses != null && !this.maritalStatuses.isEmpty()) {
                    items = this.maritalStatuses;
                    iconResId = R.drawable.status_purple_new;
                    title = "Your\nstatus";
                    break;
                } else {
                    this.presenter.loadFieldConstants(SelectorField.status);
                    return;
                }
            case faith:
                if (this.faiths != null && !this.faiths.isEmpty()) {
                    items = this.faiths;
                    iconResId = R.drawable.faith_purple_new;
                    title = "Your\nfaith";
                    break;
                } else {
                    this.presenter.loadFieldConstants(SelectorField.faith);
                    return;
                }
            case mother_tongue:
                if (this.languages != null && !this.languages.isEmpty()) {
                    items = this.languages;
                    iconResId = R.drawable.mothertongue_purple_new;
                    title = "Your mother\ntongue";
                    break;
                } else {
                    this.presenter.loadFieldConstants(SelectorField.mother_tongue);
                    return;
                }
            case smoking:
                if (this.smokings != null && !this.smokings.isEmpty()) {
                    items = this.smokings;
                    iconResId = R.drawable.smoking_purple_new;
                    title = "Do you\nsmoke?";
                    break;
                } else {
                    this.presenter.loadFieldConstants(SelectorField.smoking);
                    return;
                }
            case drinking:
                if (this.drinkings != null && !this.drinkings.isEmpty()) {
                    items = this.drinkings;
                    iconResId = R.drawable.drinking_purple_new;
                    title = "Your drinking\nhabits";
                    break;
                } else {
                    this.presenter.loadFieldConstants(SelectorField.drinking);
                    return;
                }
            default:
                title = null;
                items = null;
                iconResId = R.drawable.height_purple_new;
                break;
        }
        // Turns an empty options array into null, so only the height step passes options and the
        // other steps pass only items.
        if (options == null || options.length <= 0) {
            options = null;
        }
        showListSelector(iconResId, title, options, items, selectorField);
    }

    private void showPhotoFragment(boolean showAnimation) {
        PhotoFragment photoFragment = new PhotoFragment();
        // Photos picked in the fragment go to savePhotos, which saves them and moves on to height.
        photoFragment.setPhotoSelectionListener(list -> savePhotos(list));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        transaction.replace(R.id.frame_layout, photoFragment, "PhotoFragment");
        transaction.commit();
    }

    private void showBasicInfoFragment(boolean showAnimation) {
        BasicInfoFragment basicInfoFragment = new BasicInfoFragment();
        // The fragment's result goes to saveBasicInfo, which decides the next step by photo count
        // and age.
        basicInfoFragment.setListener((firstName, email, gender, dateOfBirth, age) -> saveBasicInfo(firstName, email, gender, dateOfBirth, age));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (showAnimation) {
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
        transaction.replace(R.id.frame_layout, basicInfoFragment, "BasicInfoFragment");
        transaction.commit();
    }

    /**
     * Offers the basic-info dialog only when there is no Facebook AccessToken.
     */
    public void showSignInPromptIfNeeded() {
        if (AccessToken.getCurrentAccessToken() == null) {
            showBasicInfoDialog();
        }
    }

    /**
     * Manual entry focuses the first-name field of the basic-info fragment found by tag. Received
     * details prefill that fragment and start the album fetch. Errors from showing the dialog are
     * swallowed.
     */
    private void showBasicInfoDialog() {
        BasicInfoDialog basicInfoDialog = new BasicInfoDialog();
        basicInfoDialog.setListener(new BasicInfoDialog.Listener() {
            @Override
            public void onManualEntry() {
                Fragment fragment = ApplicationActivity.this.getSupportFragmentManager().findFragmentByTag("BasicInfoFragment");
                if (fragment instanceof BasicInfoFragment) {
                    ((BasicInfoFragment) fragment).simulateTapFirstName();
                }
            }

            @Override
            public void onDetailsReceived(String first_name, String email, String gender) {
                Fragment fragment = ApplicationActivity.this.getSupportFragmentManager().findFragmentByTag("BasicInfoFragment");
                if (fragment instanceof BasicInfoFragment) {
                    ((BasicInfoFragment) fragment).setPrefill(first_name, email, gender);
                }
                ApplicationActivity.this.fetchAlbums();
            }
        });
        try {
            basicInfoDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
        }
    }

    /**
     * Stores the basic fields and decides the next step. With four preloaded Facebook photos the
     * photo step is skipped: adults go to height and the profile is saved. Without them, adults go
     * to the photo screen and the profile is saved. Under 18 opens MinorCheckActivity in both
     * cases, with no save. For example, age 17 with four photos attaches the photos to the model
     * but only starts MinorCheckActivity.
     */
    private void saveBasicInfo(String firstName, String email, String gender, String dateOfBirth, int age) {
        if (this.generalInformation == null) {
            this.generalInformation = new GeneralInformation();
        }
        this.generalInformation.setFirstName(firstName);
        this.generalInformation.setPersonalEmail(email);
        this.generalInformation.setGender(gender);
        this.generalInformation.setDateOfBirth(dateOfBirth);
        // The age is written as a string under AGE_MINOR_CHECK before the age branch, so it is
        // stored for minors too.
        PrefsManager.getInstance().putString("AGE_MINOR_CHECK", String.valueOf(age));
        ProfileModelSingleton.getInstance().getProfileModel().setGeneralInformation(this.generalInformation);
        List<Photo> photos = this.photos;
        if (photos != null && photos.size() >= 4) {
            ProfileModelSingleton.getInstance().getProfileModel().setPhotoList(this.photos);
            if (age >= 18) {
                showSelector(SelectorField.height);
                this.presenter.saveProfile(ProfileModelSingleton.getInstance().getProfileModel(), false);
            } else {
                startActivity(new Intent(this, MinorCheckActivity.class));
            }
        } else if (age >= 18) {
            showPhotoFragment(true);
            this.presenter.saveProfile(ProfileModelSingleton.getInstance().getProfileModel(), false);
        } else {
            startActivity(new Intent(this, MinorCheckActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Builds a permission-to-granted map. Both location permissions granted re-enters
        // checkLocationPermission, which now passes the check and continues to the settings check.
        // Any denial or an empty result (a cancelled dialog) clears the location field.
        if (requestCode == this.locationPermissionRequestCode) {
            if (grantResults.length > 0) {
                HashMap grantedByPermission = new HashMap();
                for (int index = 0; index < grantResults.length; index++) {
                    grantedByPermission.put(permissions[index], Boolean.valueOf(grantResults[index] == PackageManager.PERMISSION_GRANTED));
                }
                if (((Boolean) grantedByPermission.get("android.permission.ACCESS_COARSE_LOCATION")).booleanValue() && ((Boolean) grantedByPermission.get("android.permission.ACCESS_FINE_LOCATION")).booleanValue()) {
                    checkLocationPermission();
                    return;
                } else {
                    resetLocation();
                    return;
                }
            }
            resetLocation();
        }
    }

    /**
     * Entry to location lookup. On API 23+ it requests the missing permissions once, then
     * continues in onRequestPermissionsResult. A second attempt without permission just resets the
     * location. When permission is granted it checks location settings first. Below 23 it only
     * checks whether location is enabled and then requests fixes directly.
     */
    public void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                if (!this.permissionRequested) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, this.locationPermissionRequestCode);
                    this.permissionRequested = true;
                    return;
                }
                resetLocation();
                return;
            }
            requestLocationUpdates();
        } else if (AppUtils.isLocationEnabled(this)) {
            requestLocation();
        } else {
            resetLocation();
        }
    }

    @Override
    public void onFieldConstantsLoaded(FieldConstantsResponse fieldConstantsResponse, SelectorField selectorField) {
        this.languages = fieldConstantsResponse.getLanguages();
        this.faiths = fieldConstantsResponse.getFaiths();
        this.maritalStatuses = fieldConstantsResponse.getMarital_statuses();
        this.smokings = fieldConstantsResponse.getSmokings();
        this.drinkings = fieldConstantsResponse.getDrinkings();
        this.relationshipGoals = fieldConstantsResponse.getRelationshipGoals();
        if (selectorField == null) {
            return;
        }
        if (this.relationshipGoals != null && !this.relationshipGoals.isEmpty() && selectorField.equals(SelectorField.philosophy)) {
            showRelationshipGoalFragment();
            return;
        }
        if (this.languages != null && !this.languages.isEmpty() && selectorField.equals(SelectorField.mother_tongue)) {
            showSelector(SelectorField.mother_tongue);
            return;
        }
        if (this.faiths != null && !this.faiths.isEmpty() && selectorField.equals(SelectorField.faith)) {
            showSelector(SelectorField.faith);
            return;
        }
        if (this.maritalStatuses != null && !this.maritalStatuses.isEmpty() && selectorField.equals(SelectorField.status)) {
            showSelector(SelectorField.status);
            return;
        }
        if (this.smokings != null && !this.smokings.isEmpty() && selectorField.equals(SelectorField.smoking)) {
            showSelector(SelectorField.smoking);
            return;
        }
        if (this.drinkings != null && !this.drinkings.isEmpty() && selectorField.equals(SelectorField.drinking)) {
            showSelector(SelectorField.drinking);
        }
    }

    /**
     * The fragment is tagged with the field's enum name. A picked result goes to applySelection,
     * which advances the chain. onSelectorReady lets the fragment ask the presenter to load a
     * field's list.
     */
    private void showListSelector(int iconResId, String title, String[] options, List<ItemValues> items, SelectorField selectorField) {
        ListSelectorFragment listSelectorFragment = new ListSelectorFragment();
        listSelectorFragment.setSelectionData(iconResId, title, options, items, selectorField);
        listSelectorFragment.setListener(new ListSelectorFragment.SelectorResultListener() {
            @Override
            public void onResult(int position, ItemValues itemValues) {
                ApplicationActivity.this.applySelection(selectorField, position, itemValues);
            }

            @Override
            public void onSelectorReady(SelectorField requestedField) {
                ApplicationActivity.this.presenter.loadFieldConstants(requestedField);
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        transaction.replace(R.id.frame_layout, listSelectorFragment, selectorField.name());
        transaction.commit();
    }

    /**
     * Acts only after an offline period. It shows the green banner and hides it after 3 s, unless
     * an offline event cleared internetConnected in the meantime, which keeps the offline banner
     * visible.
     */
    private void showOnlineBanner() {
        if (!this.internetConnected) {
            this.layoutInternet.setVisibility(View.VISIBLE);
            updateBannerViews(Boolean.TRUE);
            this.internetConnected = true;
            new Handler().postDelayed(() -> {
                if (this.internetConnected) {
                    hideBanner();
                }
            }, 3000L);
        }
    }

    private void showOfflineBanner() {
        this.internetConnected = false;
        this.layoutInternet.setVisibility(View.VISIBLE);
        updateBannerViews(Boolean.FALSE);
    }

    private void hideBanner() {
        this.layoutInternet.setVisibility(View.GONE);
    }

    /**
     * Looks up the banner's child views each time and switches text, icon and background together
     * between the online and offline looks.
     */
    public void updateBannerViews(Boolean online) {
        LinearLayout linearLayout = this.layoutInternet.findViewById(R.id.custom_toast_layout);
        TextView textView = this.layoutInternet.findViewById(R.id.custom_toast_message);
        ImageView imageView = this.layoutInternet.findViewById(R.id.custom_toast_image);
        textView.setText(online.booleanValue() ? "You are back online" : "You seem to be offline");
        imageView.setImageResource(online.booleanValue() ? R.drawable.network_online : R.drawable.network_offline);
        linearLayout.setBackgroundResource(online.booleanValue() ? R.drawable.background_green_radius_10 : R.drawable.background_black_radius_10);
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            runOnUiThread(() -> showOnlineBanner());
        } else {
            runOnUiThread(() -> showOfflineBanner());
        }
    }

    @Override
    public void showSubmitView() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        this.submitView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSubmitView() {
        // The Let's go button is only made visible again by onApplicationSubmitted.
        this.submitView.setVisibility(View.GONE);
        this.lets_go_button_inside.setVisibility(View.INVISIBLE);
    }

    @Override
    public void resetLocation() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("BasicInfoFragment");
        if (fragment instanceof BasicInfoFragment) {
            ((BasicInfoFragment) fragment).setLocation(null);
        }
    }

    @Override
    public void onApplicationSubmitted(Registration registration, String str) {
        AppApplication.instance.eventLogger.logEvent("applied_full", null);
        onRegistrationReceived(registration);
        this.lets_go_button_inside.setVisibility(View.VISIBLE);
    }

    public void onRegistrationReceived(Registration registration) {
        UserRoleTracker.setRole("Member");
        // Preferences are cleared before the new token and flags are written; reversing the order
        // would erase the values just saved.
        PrefsManager.getInstance().clear();
        UserModel.setInstance(new UserModel());
        EventsCache.setEventsResponse(null);
        PrefsManager.getInstance().putString("AUTH_TOKEN", registration.getAuthToken());
        Registration.updateRegistration(registration);
        PrefsManager.getInstance().putString("YOUR_STORY_URL", registration.getYour_story_form_url());
        PrefsManager.getInstance().putBoolean("HAS_PHONE_NUMBER", registration.isHas_mobile_number());
        PrefsManager.getInstance().put("SHOW_WARNING", registration.getReviewWarning());
        // Firebase is signed out after the registration data is stored; routing waits for the
        // Let's go tap.
        FirebaseAuth.getInstance().signOut();
        this.lets_go_button_inside.setOnClickListener(view -> routeByProfileState(registration));
    }

    /**
     * Profile state strings are compared with the enum names. Null shows an error and closes the
     * submit view. banned_state opens BannedActivity. image_inappropriate and
     * image_pending_approval open PhotoActivity. Any other state opens HomeActivity. Each
     * navigation finishes this activity.
     */
    public void routeByProfileState(Registration registration) {
        if (registration.getProfile_state() == null) {
            showMessage("Something went wrong");
            hideProgress();
            hideSubmitView();
        } else if (registration.getProfile_state().equals(ProfileState.banned_state.toString())) {
            startActivity(new Intent(this, BannedActivity.class));
            finish();
        } else if (!registration.getProfile_state().equals(ProfileState.image_inappropriate.toString()) && !registration.getProfile_state().equals(ProfileState.image_pending_approval.toString())) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, PhotoActivity.class));
            finish();
        }
    }

    @Override
    public void onDeleteImagesRequested() {
        // Posting defers the service start to a later pass of the current thread's message loop
        // instead of starting it inside the callback.
        new Handler().post(() -> startDeleteImagesService());
    }

    private void startDeleteImagesService() {
        startService(new Intent(this, DeleteImagesService.class));
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showTemporaryMessage(null, this.rootLayout, message);
    }

    /**
     * Accepts a photo list only when the album has at least four entries and each of the first
     * four has an images array. Each photo uses the source of that array's first image. For
     * example, ten photos where the third has no images give three, so photos stays unchanged. Any
     * JSON error is logged and ignored.
     */
    private void loadPhotos(GraphResponse apiResponse) {
        try {
            JSONArray jSONArray = apiResponse.getJSONObject().getJSONArray("data");
            if (jSONArray.length() >= 4) {
                List<Photo> arrayList = new ArrayList<>();
                for (int i = 0; i < 4; i++) {
                    JSONArray images = ((JSONObject) jSONArray.get(i)).getJSONArray("images");
                    if (images.length() > 0) {
                        String source = (String) ((JSONObject) images.get(0)).get("source");
                        Photo photo = new Photo();
                        photo.setPhoto(source);
                        arrayList.add(photo);
                    }
                }
                if (arrayList.size() == 4) {
                    this.photos = arrayList;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second Graph call, asking for id, link and images of the album's photos; the response goes
     * to loadPhotos.
     */
    private void loadAlbumPhotos(String albumId) {
        GraphRequest apiRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + albumId + "/photos", null, HttpMethod.GET, apiResponse -> loadPhotos(apiResponse));
        Bundle bundle = new Bundle();
        bundle.putString("fields", "id,link,images");
        apiRequest.setParameters(bundle);
        apiRequest.executeAsync();
    }

    /**
     * Picks the first album whose name, lower-cased, equals "profile pictures" and loads its
     * photos. No match means no photos are preloaded.
     */
    private void findProfilePictureAlbum(GraphResponse apiResponse) {
        try {
            JSONArray jSONArray = apiResponse.getJSONObject().getJSONArray("data");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = (JSONObject) jSONArray.get(i);
                if (!jSONObject.isNull("name") && !jSONObject.getString("name").isEmpty() && jSONObject.getString("name").toLowerCase().equals("profile pictures")) {
                    loadAlbumPhotos(jSONObject.getString("id"));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First Graph call in the photo chain: lists the user's albums and hands the response to
     * findProfilePictureAlbum.
     */
    private void fetchAlbums() {
        if (AccessToken.getCurrentAccessToken() != null) {
            String userId = AccessToken.getCurrentAccessToken().getUserId();
            GraphRequest apiRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + userId + "/albums", null, HttpMethod.GET, apiResponse -> findProfilePictureAlbum(apiResponse));
            Bundle bundle = new Bundle();
            bundle.putString("fields", "id,name,photo,count,first_image");
            apiRequest.setParameters(bundle);
            apiRequest.executeAsync();
        }
    }

    /**
     * Saves the chosen photos to the shared model and server, then starts the selector chain at
     * height.
     */
    private void savePhotos(List<Photo> list) {
        ProfileModelSingleton.getInstance().getProfileModel().setPhotoList(list);
        this.presenter.saveProfile(ProfileModelSingleton.getInstance().getProfileModel(), false);
        showSelector(SelectorField.height);
    }

    @Override
    public void onAddressResolved(String address, Location location) {
        // Marks the address as resolved so further location callbacks stop saving, shows the
        // address and copies the coordinates into the profile model.
        this.addressResolved = true;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("BasicInfoFragment");
        if (fragment instanceof BasicInfoFragment) {
            ((BasicInfoFragment) fragment).setLocation(address);
        }
        ProfileModelSingleton.getInstance().getProfileModel().setLatitude(location.getLatitude());
        ProfileModelSingleton.getInstance().getProfileModel().setLongitude(location.getLongitude());
    }

    /**
     * Shows the goal screen when goals are loaded, adding one to progress. Otherwise it requests
     * them under the philosophy field, which onFieldConstantsLoaded maps back here.
     */
    private void showRelationshipGoalFragment() {
        List<ItemValues> list = this.relationshipGoals;
        if (list != null && !list.isEmpty()) {
            incrementProgress();
            RelationShipGoalFragment relationShipGoalFragment = new RelationShipGoalFragment();
            relationShipGoalFragment.setGoals(this.relationshipGoals);
            relationShipGoalFragment.setGoalListener(itemValues -> saveRelationshipGoal(itemValues));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            transaction.replace(R.id.frame_layout, relationShipGoalFragment, "RelationShipGoalFragment");
            transaction.commit();
            return;
        }
        this.presenter.loadFieldConstants(SelectorField.philosophy);
    }

    /**
     * Stores the goal and calls saveProfile with true, the only call in this class that passes
     * true.
     */
    private void saveRelationshipGoal(ItemValues itemValues) {
        AppApplication.instance.eventLogger.logEvent("relationship_status", null);
        ProfileModelSingleton.getInstance().getProfileModel().setRelationshipGoal(itemValues);
        this.presenter.saveProfile(ProfileModelSingleton.getInstance().getProfileModel(), true);
    }

    private void incrementProgress() {
        ProgressBar progressBar = this.progressBar;
        progressBar.setProgress(progressBar.getProgress() + 1);
    }

    /**
     * Stores one selector answer and opens the next field in order: height, status, faith, mother
     * tongue, smoking, drinking, then relationship goal. A height position of -1 or a null item
     * ends the step without advancing. Only the drinking answer copies generalInformation into the
     * profile model and saves it.
     */
    private void applySelection(SelectorField selectorField, int position, ItemValues itemValues) {
        switch (selectorField) {
            case height:
                // Position maps to inches, e.g. position 14 is the label 5'2" and gives 14 + 48 =
                // 62 inches.
                if (position == -1) {
                    return;
                }
                // Height options start at 4'0", i.e. 48 inches
                int heightInInches = position + 48;
                GeneralInformation generalInformation = this.generalInformation;
                if (generalInformation != null) {
                    generalInformation.setHeight(heightInInches);
                    showSelector(SelectorField.status);
                    return;
                }
                return;
            case status:
                if (itemValues == null) {
                    return;
                }
                this.generalInformation.setMaritalStatus(itemValues);
                AppApplication.instance.eventLogger.logEvent("status_selected", null);
                showSelector(SelectorField.faith);
                return;
            case faith:
                if (itemValues == null) {
                    return;
                }
                this.generalInformation.setFaith(itemValues);
                AppApplication.instance.eventLogger.logEvent("faith_selected", null);
                showSelector(SelectorField.mother_tongue);
                return;
            case mother_tongue:
                if (itemValues == null) {
                    return;
                }
                this.generalInformation.setMotherTongue(itemValues);
                AppApplication.instance.eventLogger.logEvent("mother_tongue_selected", null);
                showSelector(SelectorField.smoking);
                return;
            case smoking:
                if (itemValues == null) {
                    return;
                }
                this.generalInformation.setSmoking(itemValues);
                AppApplication.instance.eventLogger.logEvent("smoking_selected", null);
                showSelector(SelectorField.drinking);
                return;
            case drinking:
                if (itemValues == null) {
                    return;
                }
                this.generalInformation.setDrinking(itemValues);
                AppApplication.instance.eventLogger.logEvent("drinking_selected", null);
                showRelationshipGoalFragment();
                // The goal screen is opened before the general information is attached and saved,
                // so both go out with the same model.
                ProfileModelSingleton.getInstance().getProfileModel().setGeneralInformation(this.generalInformation);
                this.presenter.saveProfile(ProfileModelSingleton.getInstance().getProfileModel(), false);
                return;
            default:
                return;
        }
    }

    @SuppressLint({"MissingPermission"})
    private void requestLocation() {
        // Any earlier callback is removed first so only one callback receives updates at a time.
        if (this.locationCallback != null) {
            this.fusedLocationClient.removeLocationUpdates(this.locationCallback);
        }
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                ApplicationActivity.this.hideProgress();
                // An empty result clears the location field. A result after the address was
                // resolved is ignored. Otherwise the first fix goes to the presenter and updates
                // stop, so one location is saved per request.
                if (locationResult.getLocations().isEmpty() || ApplicationActivity.this.addressResolved) {
                    if (locationResult.getLocations().isEmpty()) {
                        ApplicationActivity.this.resetLocation();
                        return;
                    }
                    return;
                }
                ApplicationActivity.this.presenter.saveLocation(locationResult.getLocations().get(0));
                ApplicationActivity.this.permissionRequested = true;
                if (ApplicationActivity.this.locationCallback != null) {
                    ApplicationActivity.this.fusedLocationClient.removeLocationUpdates(ApplicationActivity.this.locationCallback);
                    ApplicationActivity.this.locationCallback = null;
                }
            }
        };
        showProgress();
        this.fusedLocationClient.requestLocationUpdates(this.locationRequest, this.locationCallback, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 609 is the one passed to startResolutionForResult in onLocationSettingsFailed.
        super.onActivityResult(requestCode, resultCode, data);
        // 609: location settings resolution
        if (requestCode == 609) {
            // RESULT_OK means the user accepted the settings change, so location is
            // requested without checking the settings again.
            if (resultCode == RESULT_OK) {
                requestLocation();
            } else {
                resetLocation();
            }
        }
    }

    /**
     * Shows progress, then checks that device settings satisfy locationRequest before asking for
     * fixes. setAlwaysShow makes the resolution dialog appear when settings need changing.
     */
    private void requestLocationUpdates() {
        showProgress();
        LocationSettingsRequest.Builder settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(this.locationRequest);
        settingsRequest.setAlwaysShow(true);
        Task<LocationSettingsResponse> settingsCheck = LocationServices.getSettingsClient(this).checkLocationSettings(settingsRequest.build());
        settingsCheck.addOnSuccessListener(this, locationSettingsResponse -> onLocationSettingsOk(locationSettingsResponse));
        settingsCheck.addOnFailureListener(this, exc -> onLocationSettingsFailed(exc));
    }

    private void onLocationSettingsOk(LocationSettingsResponse locationSettingsResponse) {
        requestLocation();
    }

    private void onLocationSettingsFailed(Exception exc) {
        hideProgress();
        // A failure that is not a ResolvableApiException fails the cast, and any error while
        // starting resolution falls back to resetLocation.
        try {
            ((ResolvableApiException) exc).startResolutionForResult(this, 609);
        } catch (Exception e) {
            resetLocation();
        }
    }

    @Override
    public void showProgress() {
        // Dismisses any dialog first, so loadingDialog always refers to the single dialog on
        // screen. Errors from showing it are ignored.
        hideProgress();
        ProgressDialogFragment progressDialogFragment = this.loadingDialog = new ProgressDialogFragment();
        try {
            progressDialogFragment.setCancelable(false);
            this.loadingDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
        }
    }

    @Override
    public void hideProgress() {
        // Dismisses only a visible dialog; any error while dismissing is ignored.
        try {
            ProgressDialogFragment progressDialogFragment = this.loadingDialog;
            if (progressDialogFragment != null && progressDialogFragment.isVisible()) {
                this.loadingDialog.dismissDialog();
            }
        } catch (Exception e) {
        }
    }
}
