/*
 * Runs the multi-step profile flow, either building a new profile page by page or editing one
 * section of an existing profile, with all steps hosted in a ViewPager that cannot be swiped. Each
 * step's data goes into the shared ProfileModelSingleton, and advanceToNextStep then either moves
 * the pager or hands the model to ProfileSaver. ProfileSaver answers through the OnBoardView
 * callbacks, which persist registration data, set a result code and finish or route to the next
 * screen. A location chain runs from permission check to settings check, a single location fix and
 * an address lookup, and its outcome is delivered to generalInfoCallback. A connectivity receiver
 * toggles an online/offline banner, and an optional Facebook album lookup can pre-fill four
 * photos.
 */
package com.dalvonex.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import me.relex.circleindicator.CircleIndicator;
import com.dalvonex.app.customView.CustomViewPager;
import com.dalvonex.app.models.entities.GeneralInformation;
import com.dalvonex.app.models.entities.ImagePrompt;
import com.dalvonex.app.models.entities.PartialWork;
import com.dalvonex.app.models.entities.Photo;
import com.dalvonex.app.models.entities.Preference;
import com.dalvonex.app.models.entities.ProfileModel;
import com.dalvonex.app.models.entities.ProfileModelSingleton;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.entities.UserModel;
import com.dalvonex.app.models.enums.ProfileState;
import com.dalvonex.app.models.responses.PhoneNumberResponse;
import com.dalvonex.app.models.responses.UserDetailResponse;
import com.dalvonex.app.services.DeleteImagesService;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dalvonex.app.di.AppApplication;
import app.util.AppUtils;
import app.util.Logger;
import unnamed.AppearanceCallback;
import unnamed.BaseActivity;
import unnamed.ConnectivityReceiver;
import unnamed.EventsCache;
import unnamed.GeneralInfoCallback;
import unnamed.LocaleContextWrapper;
import unnamed.MessageDialog;
import unnamed.OnBoardPagerAdapter;
import unnamed.OnBoardView;
import unnamed.PrefsManager;
import unnamed.ProfileSaver;
import unnamed.ProgressDialogFragment;
import unnamed.UserRoleTracker;
import unnamed.SwipeDirection;
import unnamed.UserAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Acts as the view for ProfileSaver and as a connectivity listener, and keeps the flow state in
 * public fields so the pager's pages and helpers can read and set it.
 */
public class OnBoardActivity extends BaseActivity implements OnBoardView, ConnectivityReceiver.ConnectivityListener {
    /**
     * Request codes tell apart the results that return to onActivityResult and
     * onRequestPermissionsResult; 904 and 902/910 below are result codes exchanged with other
     * screens.
     */
    private static final int VERIFY_PHONE_REQUEST_CODE = 903;
    private static final int RESOLVE_REQUEST_CODE = 609;
    private static final int MBTI_REQUEST_CODE = 777;
    private static final int PERMISSIONS_REQUEST_CODE = 777;

    /**
     * Created in onCreate and released in onDestroy; it performs saves and address lookups and
     * reports back through this activity.
     */
    public ProfileSaver profileSaver;
    public OnBoardPagerAdapter pagerAdapter;
    /**
     * Set by stopLocationUpdates so that a location result arriving after the address was
     * delivered is ignored.
     */
    public boolean locationStopped;

    // Location
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    /**
     * Limits the runtime permission dialog to one request; once set, a later missing permission
     * goes straight to onLocationFailed.
     */
    public boolean permissionRequested;
    public int permissionRequestCode = PERMISSIONS_REQUEST_CODE;

    public ConnectivityReceiver connectivityReceiver;

    @BindView(R.id.view_pager)
    public CustomViewPager viewPager;
    @BindView(R.id.indicator_circle)
    public CircleIndicator circleIndicator;
    @BindView(R.id.parent_layout)
    public LinearLayout parentLayout;
    @BindView(R.id.rootlayout)
    public CoordinatorLayout rootLayout;
    @BindView(R.id.layout_internet)
    public ConstraintLayout layoutInternet;
    @BindView(R.id.lets_go_button_inside)
    public Button lets_go_button_inside;
    @BindView(R.id.toolbar_container)
    public RelativeLayout toolbar;
    @BindView(R.id.back_button)
    public ImageView backButton;
    @BindView(R.id.text_parent)
    public LinearLayout textParent;

    public ImageView profileImage;
    public boolean editProfile = false;
    public boolean fromDiscover = false;
    public boolean editPreferences = false;
    public boolean checkAction = false;
    /**
     * Starts true, is set false for a new profile until the first page change or back press, and
     * is checked in onStop.
     */
    public boolean canExit = true;
    public boolean applyAgain = false;
    public boolean femaleJoinLogged = false;
    public boolean extraFlag = false;
    public boolean onboardingComplete = false;
    /**
     * Tracks the last connectivity state so the "back online" banner is shown only after a real
     * offline period.
     */
    public boolean isConnected = true;

    public AppearanceCallback appearanceCallback;
    public GeneralInfoCallback generalInfoCallback;

    /**
     * Snapshot of the photos before editing; checkPhotoChanges compares server photos against it
     * and getPhotoCopy hands out copies.
     */
    public List<Photo> photos;
    /**
     * Read from the Registration singleton only when the launching intent has extras, and used as
     * the photo list when editing from discover.
     */
    public List<Photo> registrationPhotos;

    public ArrayList<ImagePrompt> imagePrompts;
    public int editProfilePosition;
    public ProgressDialogFragment dialogFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so whatever it configures is already in place when the base
        // activity initialises.
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        setContentView(R.layout.activity_on_board);
        ButterKnife.bind(this);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // One request object serves both the settings check and the actual updates; the callback
        // removes itself after the first usable fix, so the 2000 ms / 1000 ms intervals matter
        // only until then.
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(2000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);

        setupToolbar();

        Bundle bundle = getIntent().getExtras();
        profileSaver = new ProfileSaver(this);

        // Without extras every mode flag stays false, so the activity runs the new-profile flow
        // with no image prompts.
        if (bundle != null) {
            editProfile = bundle.getBoolean("EDIT_PROFILE");
            fromDiscover = bundle.getBoolean("FROM_DISCOVER");
            editPreferences = bundle.getBoolean("EDIT_PREFERENCES");
            imagePrompts = getIntent().getParcelableArrayListExtra("com.dalvonex.app.image_prompt");
            editProfilePosition = bundle.getInt("EDIT_PROFILE_POSITION");
            checkAction = bundle.getBoolean("CHECK_ACTION");
            applyAgain = bundle.getBoolean("APPLY_AGAIN");
            registrationPhotos = Registration.getInstance().getPhotoList();
        }

        // Must run after the extras are read because the pager layout, start page and swipe setup
        // all depend on editProfile, fromDiscover and editPreferences.
        setupPager();

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

        // Registered here and unregistered in onDestroy, so banner updates arrive for the whole
        // life of the activity.
        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(connectivityReceiver, intentFilter);

    }

    public void setupToolbar() {
        backButton.setOnClickListener(this::onBackClicked);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        // The margin is converted from 18 dp to pixels for the current screen density before it is
        // applied.
        layoutParams.leftMargin = AppUtils.dpToPixels(18, this);
        backButton.setLayoutParams(layoutParams);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setVisibility(View.GONE);
        profileImage = toolbar.findViewById(R.id.instagram_profile_image);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0) {
                // Maps each permission name to whether it was granted, because the result arrays
                // are only parallel and their order is not fixed.
                Map<String, Boolean> nameToValueMap = new HashMap<String, Boolean>();
                for (int i = 0; i < grantResults.length; i++)
                    nameToValueMap.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);

                // Location goes ahead only when both coarse and fine access were granted; the
                // repeat call then finds both permissions and moves on to the settings check.
                if (nameToValueMap.get(Manifest.permission.ACCESS_COARSE_LOCATION) && nameToValueMap.get(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    checkLocationPermission();
                } else {
                    onLocationFailed();
                }
            } else {
                onLocationFailed();
            }
        }
    }

    /**
     * Failure is signalled by passing a null address, so the general info page must treat null as
     * "no location".
     */
    public void onLocationFailed() {
        if (generalInfoCallback != null)
            generalInfoCallback.onAddressSelected(null);
    }

    public void checkLocationPermission() {
        // On API 23+ runtime permissions are checked; older devices only need location services
        // enabled before a fix is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                checkLocationSettings();
            } else {
                if (!permissionRequested) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, permissionRequestCode);
                    permissionRequested = true;
                } else
                    onLocationFailed();
            }
        } else {
            if (AppUtils.isLocationEnabled(this)) {
                requestLocation();
            } else {
                onLocationFailed();
            }
        }
    }

    /**
     * Asks Play services whether the device settings can satisfy locationRequest; setAlwaysShow
     * makes the resolution dialog offer turning location on.
     */
    private void checkLocationSettings() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        task.addOnSuccessListener(this, this::onLocationSettingsOk);
        task.addOnFailureListener(this, this::onLocationSettingsFailed);
    }

    private void onLocationSettingsOk(LocationSettingsResponse responses) {
        requestLocation();
    }

    /**
     * A non-resolvable failure makes the cast throw, which lands in the catch and reports failure;
     * a resolvable one opens the system dialog, whose answer comes back as RESOLVE_REQUEST_CODE.
     */
    private void onLocationSettingsFailed(Exception e) {
        try {
            ResolvableApiException resolvable = (ResolvableApiException) e;
            resolvable.startResolutionForResult(this, RESOLVE_REQUEST_CODE);
        } catch (Exception err) {
            onLocationFailed();
        }
    }

    @SuppressLint("MissingPermission")
    private void requestLocation() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // The first non-empty result is used once: its first location goes to the address
                // lookup and the callback unregisters itself, so later batches cannot trigger a
                // second lookup.
                if (!locationResult.getLocations().isEmpty() && !locationStopped) {
                    profileSaver.fetchAddress(locationResult.getLocations().get(0));
                    permissionRequested = true;
                    if (locationCallback != null) {
                        locationClient.removeLocationUpdates(locationCallback);
                        locationCallback = null;
                    }
                } else if (locationResult.getLocations().isEmpty())
                    OnBoardActivity.this.onLocationFailed();
            }
        };
        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    private void setupPager() {
        // In edit mode every non-null section of the cached user is copied onto the shared profile
        // model, and a null section leaves the model's existing value in place.
        if (editProfile) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.app_background));
            ProfileModel profileModel = ProfileModelSingleton.getInstance().getProfileModel();
            UserModel userModel = UserModel.getInstance();

            if (userModel.getGeneralInformation() != null)
                profileModel.setGeneralInformation(userModel.getGeneralInformation());
            if (userModel.getAbout() != null)
                profileModel.setAbout(userModel.getAbout());
            if (userModel.getAudio_prompt() != null)
                profileModel.setAudio_prompt(userModel.getAudio_prompt());
            if (userModel.getTraits() != null)
                profileModel.setUser_traits(userModel.getTraits());
            if (userModel.getInterests() != null)
                profileModel.setUserInterestsV2(userModel.getInterests());
            if (userModel.getPreferences() != null)
                profileModel.setPreferences(userModel.getPreferences());
            if (userModel.getPartialWork() != null)
                profileModel.setPartialWork(userModel.getPartialWork());
            if (userModel.getPhotoList() != null)
                profileModel.setPhotoList(userModel.getPhotoList());

            ProfileModelSingleton.getInstance().setProfileModel(profileModel);

            try {
                // Editing from discover edits the registration photo list rather than the
                // profile's; any exception here leaves photos null.
                photos = fromDiscover ? registrationPhotos : profileModel.getPhotoList();
            } catch (Exception e) {
            }
        } else {
            // A new profile always starts from an empty model; Facebook photos are fetched only
            // when the user linked them earlier.
            ProfileModelSingleton.getInstance().setProfileModel(new ProfileModel());
            boolean isLinkFb = PrefsManager.getInstance().getBoolean("USER_FB_PHOTOS", Boolean.FALSE);
            if (isLinkFb) loadFacebookAlbums();
        }

        pagerAdapter = new OnBoardPagerAdapter(getSupportFragmentManager(), editProfile, fromDiscover, editPreferences, imagePrompts);
        viewPager.setAdapter(pagerAdapter);
        // Swiping is disabled, so pages change only through setCurrentItem in advanceToNextStep
        // and onBackPressed.
        viewPager.setAllowedSwipeDirection(SwipeDirection.none);
        if (editProfile) {
            circleIndicator.setVisibility(View.GONE);
            // Edit mode opens directly on the requested section; with one offscreen page only the
            // neighbours stay alive.
            viewPager.setCurrentItem(editProfilePosition);
            viewPager.setOffscreenPageLimit(1);
        } else {
            circleIndicator.setVisibility(View.VISIBLE);
            circleIndicator.setViewPager(viewPager);
            // Until the user changes page or presses back, canExit stays false so onStop can wipe
            // the half-finished signup.
            canExit = false;
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    canExit = true;
                    // The back arrow is hidden on the first page because there is nowhere to go
                    // back to inside the pager.
                    if (i == 0){
                        backButton.setVisibility(View.INVISIBLE);
                    } else {
                        backButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // Four offscreen pages keep every step of the new-profile flow alive, so earlier
            // inputs survive navigation.
            viewPager.setOffscreenPageLimit(4);
            backButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setGeneralInfoCallback(GeneralInfoCallback generalInfoInterface) {
        this.generalInfoCallback = generalInfoInterface;
    }

    private void startDeleteImagesService() {
        Intent intent = new Intent(this, DeleteImagesService.class);
        startService(intent);
    }

    @Override
    public void startImageCleanup() {
        // Posting to a Handler delays starting the service until the current message, here the
        // save callback, has finished.
        new Handler().post(this::startDeleteImagesService);
    }

    public boolean isOnboardingComplete() {
        return onboardingComplete;
    }

    @Override
    public void showMessage(String reason) {
        AppUtils.showTemporaryMessage(null, parentLayout, reason);
    }

    @Override
    public void showProgress() {
        showDialogFragment();
    }

    @Override
    public void hideProgress() {
        dismissDialogFragment();
    }

    @Override
    public void onUserDetailsReceived(UserDetailResponse userDetailResponse) {
        if (userDetailResponse != null) {
            if (userDetailResponse.getUser() != null) {
                // Analytics run before the cached user is replaced, and applyUserData reads the
                // current pager page to choose what to track.
                applyUserData(userDetailResponse.getUser());
                checkPhotoChanges(userDetailResponse.getUser());
                UserModel.setInstance(userDetailResponse.getUser());

                startImageCleanup();

                // Each non-empty section marks progress on the Registration singleton, writes it
                // as JSON under APPINFO_REGISTRATION and sets it back, so the stored copy and the
                // in-memory copy match after every flag.
                if (userDetailResponse.getUser().getAbout() != null && !userDetailResponse.getUser().getAbout().equals("")) {
                    Registration registration = Registration.getInstance();
                    registration.setAbout(userDetailResponse.getUser().getAbout());
                    PrefsManager.getInstance().put("APPINFO_REGISTRATION", new Gson().toJson(registration));
                    Registration.setRegistration(registration);
                }
                if (userDetailResponse.getUser().getRelationshipGoal() != null && !userDetailResponse.getUser().getRelationshipGoal().getName().equals("")) {
                    Registration registration = Registration.getInstance();
                    registration.setHasRelationShip(true);
                    PrefsManager.getInstance().put("APPINFO_REGISTRATION", new Gson().toJson(registration));
                    Registration.setRegistration(registration);
                }
                if (userDetailResponse.getUser().getInterests() != null && !userDetailResponse.getUser().getInterests().isEmpty()) {
                    Registration registration = Registration.getInstance();
                    registration.setHasInterests(true);
                    PrefsManager.getInstance().put("APPINFO_REGISTRATION", new Gson().toJson(registration));
                    Registration.setRegistration(registration);
                }
                if (userDetailResponse.getUser().getTraits() != null && !userDetailResponse.getUser().getTraits().isEmpty()) {
                    Registration registration = Registration.getInstance();
                    registration.setHasTraits(true);
                    PrefsManager.getInstance().put("APPINFO_REGISTRATION", new Gson().toJson(registration));
                    Registration.setRegistration(registration);
                }
                if (userDetailResponse.getUser().getPreferences() != null && userDetailResponse.getUser().getPreferences().size() > 0) {
                    Registration registration = Registration.getInstance();
                    registration.setHasPhilosophy(true);
                    PrefsManager.getInstance().put("APPINFO_REGISTRATION", new Gson().toJson(registration));
                    Registration.setRegistration(registration);
                }

                // 902 tells the caller that the profile was saved and refreshed.
                setResult(902);
                finish();
            }
        }
    }

    public void advanceToNextStep() {
        // Preference editing wins over every other mode and saves only the preferences.
        if (editPreferences) {
            profileSaver.savePreferences(ProfileModelSingleton.getInstance().getProfileModel().getPreferences());
            return;
        }

        // Edit mode saves at once with no page change: only photos when coming from discover,
        // otherwise the whole model.
        if (editProfile && fromDiscover)
            profileSaver.savePhotos(ProfileModelSingleton.getInstance().getProfileModel().getPhotoList());
        else if (editProfile)
            profileSaver.saveFullProfile(ProfileModelSingleton.getInstance().getProfileModel());
        else {
            // New profile: page 3 is the last step and triggers the foreground submit. From page 0
            // with Facebook photos loaded the pager skips page 1, so 0 goes to 2; otherwise it
            // moves forward by one.
            if (viewPager.getCurrentItem() == 3)
                saveProfile(true);
            else if (viewPager.getCurrentItem() == 0 && facebookPhotosLoaded)
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 2);
            else
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    @Override
    public void onAddressReceived(String address) {
        if (generalInfoCallback != null) {
            generalInfoCallback.onAddressSelected(address);
            stopLocationUpdates();
        }
    }

    /**
     * The flag is set before the callback is removed, so a result already queued is ignored.
     */
    private void stopLocationUpdates() {
        locationStopped = true;
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
            locationCallback = null;
        }
    }

    @Override
    public void onPhoneNumberReceived(PhoneNumberResponse phoneNumberResponse) {
        if (phoneNumberResponse.getPhoneCode() != null && !phoneNumberResponse.getPhoneCode().equals(""))
            ProfileModelSingleton.getInstance().getProfileModel().setPhoneCode(phoneNumberResponse.getPhoneCode());
        else
            ProfileModelSingleton.getInstance().getProfileModel().setPhoneCode("+91");

        ProfileModelSingleton.getInstance().getProfileModel().setPhoneNumber(phoneNumberResponse.getPhoneNumber());
        saveProfile(true);
    }

    private void saveProfile(boolean isForeground) {
        profileSaver.save(ProfileModelSingleton.getInstance().getProfileModel(), isForeground);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    public void setAppearanceCallback(AppearanceCallback appearanceInterface) {
        appearanceCallback = appearanceInterface;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 904 from the phone screen means the number was saved in preferences; the submit
        // starts only when that stored number is non-empty.
        if (requestCode == VERIFY_PHONE_REQUEST_CODE) {
            if (resultCode == 904) {
                String userPhoneNum = PrefsManager.getInstance().getString("USER_PHONE_NUMBER", null);
                String countryCode = PrefsManager.getInstance().getString("USER_PHONE_COUNTRY_CODE", null);

                if (userPhoneNum != null && !userPhoneNum.equals("")) {
                    if (countryCode == null || countryCode.equals(""))
                        countryCode = "+91";
                    ProfileModelSingleton.getInstance().getProfileModel().setPhoneCode(countryCode);
                    ProfileModelSingleton.getInstance().getProfileModel().setPhoneNumber(userPhoneNum);

                    showSubmittingView();
                    saveProfile(true);
                }
            }
        }

        // The user's answer to the location settings dialog either restarts the fix request or
        // reports failure.
        if (requestCode == RESOLVE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK)
                requestLocation();
            else
                onLocationFailed();
        }

        if (requestCode == MBTI_REQUEST_CODE) {
            // The chosen value is persisted under mbtiSelectedData before it is passed to the
            // general info page.
            if (resultCode == Activity.RESULT_OK) {
                String selectedData = data.getStringExtra("selectedData");
                PrefsManager.getInstance().put("mbtiSelectedData", selectedData);
                if (generalInfoCallback != null)
                    generalInfoCallback.onMbtiSelected(selectedData);
            }
        }
    }

    @Override
    public void onBackPressed() {
        canExit = true;
        if (!editProfile) {
            if (viewPager.getCurrentItem() > 0) {
                // Mirrors the forward skip: with Facebook photos loaded, back from page 2 returns
                // to page 0, and every other page steps back by one.
                if (viewPager.getCurrentItem() == 2 && facebookPhotosLoaded)
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 2);
                else
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            } else {
                // Leaving from page 0, or from any edit mode, closes the activity with the
                // slide-out animation.
                super.onBackPressed();
                overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
            }
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
        }
    }

    /**
     * Tracks photos at most once: either when the count differs from the local snapshot, or at the
     * first index whose URL differs; extra remote photos beyond the local count are not compared,
     * and nothing is tracked when the snapshot is null.
     */
    private void checkPhotoChanges(UserModel userModel) {
        List<Photo> remotePhotos = userModel.getPhotoList();
        if (photos != null && remotePhotos != null && remotePhotos.size() != photos.size())
            UserAnalytics.trackPhotos(remotePhotos.size());
        else {
            if (remotePhotos != null) {
                for (int i = 0; i < remotePhotos.size(); i++) {
                    if (photos != null && photos.size() > i && !remotePhotos.get(i).getPhoto().equals(photos.get(i).getPhoto())) {
                        UserAnalytics.trackPhotos(remotePhotos.size());
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A new signup that is backgrounded before any navigation, when launched with
        // CHECK_ACTION, clears all preferences and closes every activity in the task.
        if (checkAction && !canExit && !editProfile) {
            PrefsManager.getInstance().clear();
            finishAffinity();
        }
    }

    @Override
    public void onProfileSubmitted(Registration registration, String avatar) {
        if (applyAgain)
            AppApplication.instance.eventLogger.logEvent("apply_again", null);
        else
            AppApplication.instance.eventLogger.logEvent("applied_full", null);

        // saveRegistration attaches the button's click listener, so it must run before the button
        // becomes visible.
        saveRegistration(registration);
        lets_go_button_inside.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String err) {
        AppUtils.showTemporaryMessage(null, rootLayout, err);
    }

    @Override
    public void onSubmitFailed() {
        AppUtils.showTemporaryMessage(null, rootLayout, "Unable to Submit Profile");
        // The message is shown on this activity's layout just before it finishes.
        finish();
    }


    @Override
    public void onDestroy() {
        // Teardown matches onCreate: receiver, location callback and saver are all released before
        // the base class.
        unregisterReceiver(connectivityReceiver);
        stopLocationUpdates();
        profileSaver.release();
        super.onDestroy();
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // UI work is posted to the main thread because the receiver callback is not assumed to run
        // there.
        if (isConnected) {
            runOnUiThread(this::showOnlineState);
        } else {
            runOnUiThread(this::showOfflineState);
        }
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onCancelled() {

    }

    /**
     * Routing depends on the profile state stored in the registration passed to saveRegistration.
     */
    private void onLetsGoClicked(Registration registration, View view) {
        openNextScreen(registration);
    }

    public void saveRegistration(Registration registration) {
        UserRoleTracker.setRole("Member");
        // All preferences are wiped first and the new session values are written afterwards;
        // reversing the order would erase the auth token just stored.
        PrefsManager.getInstance().clear();
        UserModel.setInstance(new UserModel());
        EventsCache.setEventsResponse(null);
        PrefsManager.getInstance().putString("AUTH_TOKEN", registration.getAuthToken());
        Registration.updateRegistration(registration);
        PrefsManager.getInstance().putBoolean("HAS_PHONE_NUMBER", registration.isHas_mobile_number());
        PrefsManager.getInstance().put("SHOW_WARNING", registration.getReviewWarning());

        // Signs out of Firebase once the app's own auth token is stored.
        FirebaseAuth.getInstance().signOut();
        lets_go_button_inside.setOnClickListener(view -> onLetsGoClicked(registration, view));
    }

    public void dismissDialogFragment() {
        // Any exception from dismissing is swallowed, so this is safe to call when no dialog is
        // showing.
        try {
            if (dialogFragment != null && dialogFragment.isAdded()) {
                dialogFragment.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public void showDialogFragment() {
        // The previous dialog is dismissed first so at most one progress dialog is tracked; a
        // failure to show is ignored and leaves no visible dialog.
        dismissDialogFragment();
        dialogFragment = new ProgressDialogFragment();
        try {
            dialogFragment.setCancelable(false);
            dialogFragment.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
        }
    }

    /**
     * The verification result comes back to onActivityResult under VERIFY_PHONE_REQUEST_CODE.
     */
    private void openVerifyPhone() {
        Intent intent = new Intent();
        intent.setClass(this, VerifyPhoneActivity.class);
        startActivityForResult(intent, VERIFY_PHONE_REQUEST_CODE);
    }

    public synchronized void setReferrerCode(String code) {
        ProfileModelSingleton.getInstance().getProfileModel().setReferrer(code);
    }

    public ProfileModel getProfileModel() {
        return ProfileModelSingleton.getInstance().getProfileModel();
    }

    // Routes to the next screen depending on the registration's profile state
    public void openNextScreen(Registration registration) {
        // A missing state returns the user to the pager with an error instead of leaving the
        // submitting view on screen.
        if (registration.getProfile_state() == null) {
            showError("Something went wrong");
            hideProgress();
            showPagerView();
        } else if (registration.getProfile_state().equals(ProfileState.banned_state.toString())) {
            Intent intent = new Intent(this, BannedActivity.class);
            startActivity(intent);
            finish();
        } else if (registration.getProfile_state().equals(ProfileState.image_inappropriate.toString()) || registration.getProfile_state().equals(ProfileState.image_pending_approval.toString())) {
            Intent intent = new Intent(this, PhotoActivity.class);
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Returns a new list on each call, so callers can reorder it freely, but the Photo objects
     * inside are shared with the snapshot.
     */
    public List<Photo> getPhotoCopy() {
        List<Photo> photoCopy = new ArrayList<>();
        if (photos != null && !photos.isEmpty())
            photoCopy.addAll(photos);
        return photoCopy;
    }


    private void showOfflineState() {
        // Only this method sets isConnected to false, and that arms showOnlineState for the next
        // connect event.
        isConnected = false;
        layoutInternet.setVisibility(View.VISIBLE);
        showConnectionStatus(false);
    }

    private void hideOfflineLayout() {
        layoutInternet.setVisibility(View.GONE);
    }

    private void showOnlineState() {
        // Connect events with no offline period in between do nothing. After a real reconnect the
        // green banner stays for 3000 ms and is hidden only if the connection did not drop again
        // in that time.
        if (!isConnected) {
            layoutInternet.setVisibility(View.VISIBLE);
            showConnectionStatus(true);
            isConnected = true;
            new Handler().postDelayed(() -> { if (isConnected) hideOfflineLayout(); }, 3000);
        }
    }

    /**
     * Reuses one banner layout and switches its text, icon and background between the online and
     * offline styles.
     */
    public void showConnectionStatus(Boolean connection) {
        Logger.log("showOfflineView:-" + connection);
        LinearLayout toastLayout = layoutInternet.findViewById(R.id.custom_toast_layout);
        TextView toastMessageTextview = layoutInternet.findViewById(R.id.custom_toast_message);
        ImageView toastImage = layoutInternet.findViewById(R.id.custom_toast_image);
        toastMessageTextview.setText(connection ? "You are back online" : "You seem to be offline");
        toastImage.setImageResource(connection ? R.drawable.network_online : R.drawable.network_offline);
        toastLayout.setBackgroundResource(connection ? R.drawable.background_green_radius_10 : R.drawable.background_black_radius_10);
    }

    public synchronized void onPhotosUpdated(List<Photo> photos) {
        // The new list replaces the model's photos before any check, so hasNewPhotos inspects the
        // list just received.
        ProfileModelSingleton.getInstance().getProfileModel().setPhotoList(photos);

        // When editing and at least one photo has no id yet, the user must confirm a notice first;
        // pressing Ok advances through onAdvanceRequested, and if the dialog cannot be shown the
        // flow advances at once.
        if (hasNewPhotos() && editProfile) {
            MessageDialog messageDialog = new MessageDialog();
            messageDialog.setContent(getString(R.string.new_photos_upload_alert), "Ok", "SHOW_NEW_PHOTO_UPLOADED");
            messageDialog.setListener(tag -> onAdvanceRequested(tag));
            try {
                messageDialog.show(getSupportFragmentManager(), "SHOW_NEW_PHOTO_UPLOADED");
            } catch (Exception e) {
                advanceToNextStep();
            }
        } else {
            // A new profile is saved in the background before the pager moves on.
            if (!editProfile)
                saveProfile(false);
            advanceToNextStep();
        }
    }

    /**
     * A photo without an id has not been uploaded yet; a null list throws inside the loop and
     * counts as no new photos.
     */
    private boolean hasNewPhotos() {
        try {
            for (Photo photo : ProfileModelSingleton.getInstance().getProfileModel().getPhotoList()) {
                if (photo.getPhotoId() == null)
                    return true;
            }
            return false;
        } catch (Exception err) {
            return false;
        }
    }

    public boolean pendingFlag = false;

    public synchronized void onGeneralInfoUpdated(GeneralInformation generalInformation) {
        ProfileModelSingleton.getInstance().getProfileModel().setGeneralInformation(generalInformation);
        // The gender match ignores case, and the event is logged once per activity instance
        // because of femaleJoinLogged.
        if (generalInformation != null && generalInformation.getGender() != null && generalInformation.getGender().toLowerCase().equals("female") && !femaleJoinLogged) {
            FirebaseAnalytics.getInstance(this).logEvent("joined_women", null);
            femaleJoinLogged = true;
        }

        // Checks the value just stored, so a null argument shows the field warning instead of
        // advancing.
        if (ProfileModelSingleton.getInstance().getProfileModel().getGeneralInformation() != null) {
            advanceToNextStep();
            if (!editProfile) {
                saveProfile(false);
            }
        } else {
            Snackbar.make(viewPager, "Enter All Fields", Snackbar.LENGTH_LONG).show();
        }

    }

    /**
     * Set only when four Facebook photos were applied, and read by advanceToNextStep and
     * onBackPressed to skip page 1.
     */
    public boolean facebookPhotosLoaded = false;

    private void applyUserData(UserModel userData) {
        // The current page selects what to track: page 0 tracks general info, page 3 tracks
        // preferences, and other pages track nothing.
        switch (viewPager.getCurrentItem()) {
            case 0:
                UserAnalytics.trackGeneralInfo(userData.getGeneralInformation());
                break;

            case 3:
                UserAnalytics.trackPreferences(userData.getPreferences());
                break;
        }
    }

    public synchronized void onPreferencesUpdated(List<Preference> preferences) {
        ProfileModelSingleton.getInstance().getProfileModel().setPreferences(preferences);
        // The role is marked as signup before advancing, and on page 3 advancing submits the
        // profile.
        UserRoleTracker.setRole("Signup");
        advanceToNextStep();
    }

    private void loadFacebookAlbums() {
        // Runs only with a logged-in Facebook profile; the album list is fetched asynchronously
        // and handled by handleAlbumsResponse.
        if (Profile.getCurrentProfile() != null) {
            String userId = Profile.getCurrentProfile().getId();
            GraphRequest request = new GraphRequest(
                    AccessToken.getCurrentAccessToken(), "/" + userId + "/albums", null, HttpMethod.GET, this::handleAlbumsResponse);
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,name,photo,count,first_image");
            request.setParameters(parameters);
            request.executeAsync();
        }
    }

    private void handleAlbumsResponse(GraphResponse response) {
        try {
            JSONObject jo = response.getJSONObject();
            JSONArray dataArray = jo.getJSONArray("data");

            for (int j = 0; j < dataArray.length(); j++) {
                JSONObject albumObject = (JSONObject) dataArray.get(j);

                // Picks the first album whose name equals "profile pictures" ignoring case and
                // stops searching; any parsing error is printed and ends the lookup.
                if (!albumObject.isNull("name") && !albumObject.getString("name").isEmpty() && albumObject.getString("name").toLowerCase().equals("profile pictures")) {
                    String mAlbumId = albumObject.getString("id");
                    loadAlbumPhotos(mAlbumId);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAlbumPhotos(String mAlbumId) {
        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(), "/" + mAlbumId + "/photos", null, HttpMethod.GET, this::handlePhotosResponse);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,link,images");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void handlePhotosResponse(GraphResponse response) {
        try {
            JSONObject jo = response.getJSONObject();
            JSONArray dataArray = jo.getJSONArray("data");

            // At least four photos are required; for each of the first four, the first entry of
            // its images array supplies the URL.
            if (dataArray.length() >= 4) {
                List<Photo> fbPhotos = new ArrayList<>();
                for (int i = 0; i < 4; i++) {
                    JSONObject obj = (JSONObject) dataArray.get(i);
                    JSONArray imagesArray = obj.getJSONArray("images");
                    if (imagesArray.length() > 0) {
                        JSONObject objSource = (JSONObject) imagesArray.get(0);
                        String photoLink = (String) objSource.get("source");
                        Photo photo = new Photo();
                        photo.setPhoto(photoLink);
                        fbPhotos.add(photo);
                    }
                }

                // The result is applied only if all four photos had an image, the user is still on
                // page 0 and the model has no photos yet. Five photos with one empty images array
                // give three, so the whole set is dropped.
                if (fbPhotos.size() == 4 && viewPager.getCurrentItem() == 0 && ProfileModelSingleton.getInstance().getProfileModel().getPhotoList() == null) {
                    ProfileModelSingleton.getInstance().getProfileModel().setPhotoList(fbPhotos);
                    facebookPhotosLoaded = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAdvanceRequested(String reason) {
        handleAdvance(reason);
    }

    /**
     * The reason tag is not used; every request simply advances one step.
     */
    private void handleAdvance(String reason) {
        advanceToNextStep();
    }

    /**
     * Stores the work section and advances, which in edit mode saves the full profile at once.
     */
    public synchronized void updatePartialWork(PartialWork partialWork) {
        ProfileModelSingleton.getInstance().getProfileModel().setPartialWork(partialWork);
        advanceToNextStep();
    }

    @Override
    public void onProfileUpdated(UserDetailResponse userDetailResponse) {
        // 910 tells the caller that an edit was saved, as opposed to the 902 sent after a user
        // refresh.
        setResult(910);
        finish();
    }

    @Override
    public void onLocationReceived(Location location) {
        // Only the coordinates are stored here; the readable address comes separately through
        // onAddressReceived.
        ProfileModelSingleton.getInstance().getProfileModel().setLatitude(location.getLatitude());
        ProfileModelSingleton.getInstance().getProfileModel().setLongitude(location.getLongitude());
    }

    @Override
    public void showSubmittingView() {
        // Hides the whole pager UI and shows the submitting text while the profile is sent.
        toolbar.setVisibility(View.INVISIBLE);
        textParent.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        circleIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showPagerView() {
        // Undoes showSubmittingView, and also shows the page indicator even in edit mode, where
        // setupPager had hidden it.
        toolbar.setVisibility(View.VISIBLE);
        textParent.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        circleIndicator.setVisibility(View.VISIBLE);
    }
}
