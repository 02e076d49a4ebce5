/*
 * HomeActivity runs the main screen: a pager with five tabs and custom tab views, plus overlay
 * fragments (profile detail, curated profiles, polls, rooms) added above it in the fragment
 * manager. Tab fragments register themselves through the setter methods as listener interfaces.
 * Own-info and event updates are then fanned out to whichever listeners are set, each behind a
 * null check. Flags shared across the lifecycle (isResumed3, isCuratedOpen, isPendingResume,
 * isProfileRefreshPending) decide when fragments may be added and which refreshes run on resume.
 * Location works in one order: onStart asks for permission, then the settings check runs, then a
 * single update is taken and its callback unregisters itself.
 */
package com.dalvonex.app.activity;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.audio.RoomFragment;
import com.dalvonex.app.customView.CustomViewPager;
import com.dalvonex.app.fragments.CuratedProfileFragment;
import com.dalvonex.app.fragments.InvitationProfileFragment;
import com.dalvonex.app.fragments.LikeYouFragment;
import com.dalvonex.app.fragments.LikesViewFragment;
import com.dalvonex.app.fragments.PollFragment;
import com.dalvonex.app.fragments.ProfileBaseFragment;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.Photo;
import com.dalvonex.app.models.entities.ProfileModelSingleton;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.entities.ReportOptions;
import com.dalvonex.app.data.model.ReviewWarning;
import com.dalvonex.app.models.entities.UserModel;
import com.dalvonex.app.models.enums.BottomTab;
import com.dalvonex.app.models.enums.BuyVipFrom;
import com.dalvonex.app.models.enums.ProfileFragmentType;
import com.dalvonex.app.models.enums.ProfileState;
import com.dalvonex.app.models.enums.ProfileTransition;
import com.dalvonex.app.models.responses.InviteSendResponse;
import com.dalvonex.app.stories.StoryActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AchievementLogger;
import unnamed.ActivityRequestCodes;
import com.dalvonex.app.di.AppApplication;
import unnamed.AppTracker;
import app.util.AppUtils;
import app.util.Logger;
import unnamed.BillingHelper;
import unnamed.CircleTransform;
import unnamed.ConfirmDialog;
import unnamed.ConnectivityReceiver;
import unnamed.DismissHelper;
import unnamed.EditFragmentInterface;
import unnamed.EventsCache;
import unnamed.ExclusivityDialog;
import unnamed.HomeFeedListener;
import unnamed.HomeListener;
import unnamed.LikedInterface;
import unnamed.LikesInterface;
import unnamed.MatchesEventsInterface;
import unnamed.MenuFragmentInterface;
import unnamed.MessageDialog;
import unnamed.MessagesInterface;
import unnamed.OwnInfoInterface;
import unnamed.PrefsManager;
import unnamed.ProfileActionHelper;
import unnamed.ProfileDetailFragment;
import io.realm.Realm;
import unnamed.FacebookEventLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import unnamed.SwipeDirection;
import unnamed.TabsAdapter;

/**
 * Implements HomeListener for callbacks that fragments and the base activity route here.
 * Implements ConnectivityReceiver.ConnectivityListener for the network receiver that onResume
 * registers.
 */
public class HomeActivity extends AudioBaseActivity implements HomeListener, ConnectivityReceiver.ConnectivityListener {

    /**
     * The liked list is refreshed only when the pager is not on item 2, while the sent and passed
     * lists are always marked stale. Each call is skipped when its fragment has not registered
     * yet.
     */
    public void refreshLikeFragments() {
        if (likedInterface != null && viewPager.getCurrentItem() != 2) {
            likedInterface.refreshIfStale();
        }
        if (likeSentInterface != null) {
            likeSentInterface.onContentStale();
        }

        if (passFragmentInterface != null) {
            passFragmentInterface.onContentStale();
        }
    }

    /**
     * Latest own-profile payload, null until the first update arrives. While it is null,
     * showProfileFragment, the count setters and onMenuButtonClicked do nothing or take their
     * fallback branch.
     */
    public OwnInfo ownInfo;
    /**
     * Listener fields are filled by the fragments through the setters below and can be null before
     * registration, so every use in this class checks for null first.
     */
    public LikesInterface likeSentInterface, passFragmentInterface;
    /**
     * Set to true by onLocationSaved and never reset in this class. While it is true, onStart
     * stops requesting location and the location callback treats results as unavailable.
     */
    public boolean isProfileRefreshPending = false;
    public HomeFeedListener exploreInterface;
    /**
     * Set in onStop when the app process is no longer in the foreground. It is consumed by the
     * next onResume that finds no curated view open, which then runs a refresh pass.
     */
    public boolean isPendingResume = false;
    public LikedInterface likedInterface;
    public EditFragmentInterface editFragmentInterface;
    public OwnInfoInterface ownInfoInterface;
    public MatchesEventsInterface matchesInterface;
    public MessagesInterface messagesInterface;
    public MenuFragmentInterface menuFragmentInterface;
    /**
     * Counts back presses on pager item 0. The second press exits, and the count is reset when a
     * tab switch happens or a profile overlay is closed.
     */
    public int backPressCount = 0;
    /**
     * True from onResume to onPause. showCuratedProfiles, showProfileFragment (for a new fragment)
     * and removeCuratedFragment do nothing outside that window, so no fragment transaction is
     * started while paused.
     */
    public boolean isResumed3 = false;
    /**
     * Users shown by the curated fragment. handleProfileNavigation indexes into this list, and
     * removeCuratedProfileFragments clears it.
     */
    public List<GridUserModel> curatedUsers;
    public LocationRequest locationRequest;
    public FusedLocationProviderClient locationClient;
    /**
     * Written by setLocationHandled once a location fix has been delivered. When it is true,
     * onStart no longer starts the permission and location flow.
     */
    public boolean isLocationUpdatesActive = false;
    public List<ReportOptions> reportOptions;
    public AppTracker analyticsTracker;
    public Realm realmInstance;
    public ConnectivityReceiver connectivityReceiver;
    public boolean isDeactivated = false;
    public AnimatorSet flipAnimator;
    /**
     * Copy of the CHECK_SEVEN_DAYS preference taken in updateTabIcons. The delayed concierge
     * runnable reads it later through getCheckSevenDays.
     */
    public String checkSevenDaysDate;
    public boolean notificationPermissionDenied = false;
    /**
     * Request code passed to requestPermissions for the notification permission and matched in
     * onRequestPermissionsResult.
     */
    public final int REQUEST_NOTIFICATION_PERMISSION = 999;
    /**
     * Becomes true only after the curated fragment's add transaction has run, and false again in
     * removeCuratedProfileFragments. It changes back handling, suppresses the review warning and
     * postpones the pending-resume refresh.
     */
    public boolean isCuratedOpen = false;
    public boolean notificationPermissionAsked = false;
    /**
     * Makes the system location prompt appear at most once per activity instance. Later calls with
     * the permission still missing report location as disabled instead.
     */
    public boolean locationPermissionRequested = false;
    public LocationCallback locationCallback;
    public boolean isFirstResume = true;
    public boolean isPollShowing = false;
    public boolean isBoostActive = false;
    /**
     * showNotificationDialog checks and sets this flag so only one notification dialog is shown at
     * a time. Both dialog buttons clear it.
     */
    public boolean isLocationHandled = false;
    public boolean isLikeYouShowing = false;
    /**
     * The one profile detail overlay. showProfileFragment rebinds it while it is attached, and the
     * removal paths set it to null so the next call builds a new one.
     */
    public ProfileDetailFragment profileFragment;
    public CuratedProfileFragment curatedFragment;
    public TabsAdapter pagerAdapter;
    /**
     * Last avatar URL that syncAvatar applied; null until its first call.
     */
    public String avatarUrl2;
    @BindView(R.id.layout_internet)
    public ConstraintLayout layoutInternet;
    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.root_layout)
    public RelativeLayout rootLayout;

    @BindView(R.id.fabMenu)
    public FrameLayout menuButton;
    @BindView(R.id.bottom_footer)
    public LinearLayout bottomFooterLayout;
    /**
     * Starts true, so an online callback at start-up shows no banner; only a change after
     * showOfflineBanner produces the "back online" banner.
     */
    public boolean isInternetConnected = true;

    /**
     * Request code for the location permission prompt, matched in onRequestPermissionsResult.
     */
    public final int REQUEST_LOCATION_PERMISSION = 777;

    /**
     * Builds a Picasso request with a CircleTransform. Any exception thrown while building it is
     * swallowed, so callers are not interrupted.
     */
    public void loadAvatar(String url) {
        try {
            Picasso.get().load(url).transform(new CircleTransform());
        } catch (Exception e) {
        }
    }

    /**
     * Works out which avatar URL to show, preferring the one in the cached events response over
     * the one saved in Registration. New choices are persisted back to Registration.
     */
    private void syncAvatar() {
        Registration registration = Registration.getInstance();
        String savedAvatar = registration.getAvatar();
        EventsCache eventsResponse = EventsCache.getEventsResponse();
        // First call: take the events avatar when it exists, otherwise the saved one, then persist
        // it. For example, events "b" and saved "a" gives "b" and saves "b".
        if (avatarUrl2 == null) {
            if (eventsResponse != null && eventsResponse.getAvatar() != null) {
                avatarUrl2 = eventsResponse.getAvatar();
            } else {
                avatarUrl2 = savedAvatar;
            }
            loadAvatar(avatarUrl2);
            registration.setAvatar(avatarUrl2);
            Registration.updateRegistration(registration);
        } else if (eventsResponse != null && eventsResponse.getAvatar() != null) {
            if (!avatarUrl2.equals(eventsResponse.getAvatar())) {
                avatarUrl2 = eventsResponse.getAvatar();
                loadAvatar(avatarUrl2);
                registration.setAvatar(avatarUrl2);
                Registration.updateRegistration(registration);
            }
        } else if (!avatarUrl2.equals(savedAvatar)) {
            avatarUrl2 = savedAvatar;
            loadAvatar(savedAvatar);
        }
    }

    public void refreshAnalyticsWrapper(String caller) {
        refreshAnalytics(caller);
    }

    @Override
    public void onIceBreakerAnswered() {
        ownInfo.setHas_intro_answer(true);
    }

    /**
     * Stores the events payload under USER_EVENTS_JSON and publishes it in EventsCache. It then
     * redraws the tab icons and passes a new avatar to the menu. pagerAdapter must already exist,
     * so this relies on setupTabs having run.
     */
    public void handleEvents(EventsCache eventsCache) {
        PrefsManager.getInstance().put("USER_EVENTS_JSON", eventsCache);
        // The else-if means at most one list is notified: messages when the matches tab is showing
        // and there are unseen connections, otherwise likes when there are unseen requests or
        // likes.
        if (messagesInterface != null && pagerAdapter.getTabAt(viewPager.getCurrentItem()).equals(BottomTab.matches) && eventsCache.getUnseen_connected_users() > 0) {
            messagesInterface.onEventsChanged(eventsCache);
        } else if (likedInterface != null && eventsCache.getUnseen_request_and_likes() > 0) {
            likedInterface.refreshIfStale();
        }
        EventsCache.setEventsResponse(eventsCache);
        updateTabIcons(viewPager.getCurrentItem());

        if (menuFragmentInterface != null && eventsCache.getAvatar() != null) {
            menuFragmentInterface.loadAvatar(eventsCache.getAvatar());
        }
    }

    @Override
    public void onEventsReceived(EventsCache eventsCache) {
        super.onEventsReceived(eventsCache);
        if (useSocketConnection()) {
            return;
        }
        handleEvents(eventsCache);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void setEditFragmentInterface(EditFragmentInterface editFragmentInterface) {
        this.editFragmentInterface = editFragmentInterface;
    }

    public void setShowPollView(boolean isShowing) {
        this.isPollShowing = isShowing;
    }

    public void setHomeViewInterface(HomeFeedListener meFragmentInterface) {
        this.exploreInterface = meFragmentInterface;
    }

    /**
     * Asks the explore listener to refresh. onResume calls this after an account activation.
     */
    public void refreshAfterResume() {
        if (exploreInterface != null) {
            exploreInterface.onResumeRefresh();
        }
    }


    public boolean isPendingResume() {
        return this.isPendingResume;
    }


    public void setPassFragmentInterface(LikesInterface passFragmentInterface) {
        this.passFragmentInterface = passFragmentInterface;
    }

    public void setLikeSentInterface(LikesInterface likeSentInterface) {
        this.likeSentInterface = likeSentInterface;
    }

    public void setLikedFragmentInterface(LikedInterface likedFragmentInterface) {
        this.likedInterface = likedFragmentInterface;
    }

    /**
     * Static accessors that take the activity as an argument. The anonymous listeners and
     * callbacks below call them with HomeActivity.this to reach fields and private methods.
     */
    public static LikesInterface getPassInterface(HomeActivity activity) {
        return activity.passFragmentInterface;
    }

    public static LikesInterface getLikeSentInterface(HomeActivity activity) {
        return activity.likeSentInterface;
    }

    public static HomeFeedListener getExploreInterface(HomeActivity activity) {
        return activity.exploreInterface;
    }

    public static FusedLocationProviderClient getLocationClient(HomeActivity activity) {
        return activity.locationClient;
    }

    public static LocationCallback setLocationCallback(HomeActivity activity, LocationCallback locationCallback) {
        return (activity.locationCallback = locationCallback);
    }

    public static LocationCallback getLocationCallback(HomeActivity activity) {
        return activity.locationCallback;
    }

    public static void removeCuratedProfileFromActivity(HomeActivity activity, int removePosition) {
        activity.removeCuratedProfileAt(removePosition);
    }


    /**
     * Writes isLocationHandled, the notification-dialog guard, and returns the new value.
     */
    public static boolean setLocationHandledFlag(HomeActivity activity, boolean isHandled) {
        return (activity.isLocationHandled = isHandled);
    }

    public static boolean isProfileRefreshPending(HomeActivity activity) {
        return activity.isProfileRefreshPending;
    }

    public static String getCheckSevenDays(HomeActivity activity) {
        return activity.checkSevenDaysDate;
    }

    /**
     * Writes isLocationUpdatesActive, not isLocationHandled, and returns the new value. The
     * location callback uses it to mark that a fix was delivered.
     */
    public static boolean setLocationHandled(HomeActivity activity, boolean handled) {
        return (activity.isLocationUpdatesActive = handled);
    }

    public static void navigateProfileFromActivity(HomeActivity activity, int newPosition, boolean isRemove, ProfileFragmentType type) {
        activity.handleProfileNavigation(newPosition, isRemove, type);
    }

    /**
     * Routes a move or a removal from the profile overlay to the list it came from. isRemove picks
     * between removing the entry at newPosition and advancing past it. A null type, or a type not
     * listed, does nothing.
     */
    private void handleProfileNavigation(int newPosition, boolean isRemove, ProfileFragmentType type) {
        if (type == null) {
            return;
        }

        else if (type.equals(ProfileFragmentType.curated_profile)) {
            // Curated path with bounds checking. With 3 users and newPosition 1 and no removal,
            // user 2 is shown with a right transition. With newPosition 2, there is no index 3, so
            // the overlay is closed instead. Out-of-range positions are ignored.
            if (curatedUsers != null && curatedUsers.size() > newPosition) {
                if (isRemove) {
                    removeCuratedProfileAt(newPosition);
                } else {
                    if (curatedUsers.size() > (newPosition + 1)) {
                        showProfileFragment(curatedUsers.get(newPosition + 1), (newPosition + 1), ProfileTransition.right, type);
                    } else {
                        removeCuratedFragment();
                    }
                }
            }
        } else if (type.equals(ProfileFragmentType.explore)) {
            if (exploreInterface != null) {
                if (isRemove) exploreInterface.onUserRemoved(newPosition);
                else exploreInterface.onItemClicked(newPosition);
            }
        } else if (type.equals(ProfileFragmentType.your_likes)) {
            if (likedInterface != null) {
                if (isRemove) likedInterface.onProfileRemoved(newPosition);
                else likedInterface.showNextProfile(newPosition);
            }
        } else if (type.equals(ProfileFragmentType.likes_sent)) {
            if (likeSentInterface != null) {
                if (isRemove) likeSentInterface.onItemDismissed(newPosition);
                else likeSentInterface.onProfileSwiped(newPosition);
            }
        } else if (type.equals(ProfileFragmentType.likes_passed)) {
            if (passFragmentInterface != null) {
                if (isRemove) passFragmentInterface.onItemDismissed(newPosition);
                else passFragmentInterface.onProfileSwiped(newPosition);
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Results are used only when some location arrived and no profile refresh is
                // pending. In every other case, including a valid fix while a refresh is pending,
                // the else branch treats location as unavailable.
                if (!locationResult.getLocations().isEmpty() && !isProfileRefreshPending(HomeActivity.this)) {
                    // The mock flag comes from the last location, while the update uses the first.
                    // With a single fix in the result, both are the same object.
                    boolean isMockLocation = locationResult.getLastLocation().isFromMockProvider();
                    getLocationTracker(HomeActivity.this).updateLocation(locationResult.getLocations().get(0), isMockLocation);

                    // Marks updates as done so that onStart does not start the permission and
                    // location flow again.
                    setLocationHandled(HomeActivity.this, true);
                    // a single fix is enough, stop listening
                    if (getLocationCallback(HomeActivity.this) != null) {
                        getLocationClient(HomeActivity.this).removeLocationUpdates(getLocationCallback(HomeActivity.this));
                        setLocationCallback(HomeActivity.this, null);
                    }
                } else {
                    if (locationResult.getLocations().isEmpty()) {
                        onLocationUnavailable();
                    } else onLocationUnavailable();
                }
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);

            }
        };
        // The registered callback is kept in locationCallback, so onStop and onLocationUnavailable
        // can unregister it.
        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    /**
     * Removes a curated entry only while the curated fragment is attached; otherwise the call is
     * ignored.
     */
    private void removeCuratedProfileAt(int position) {
        if (curatedFragment != null && curatedFragment.isAdded()) {
            curatedFragment.removeUser(position);
        }
    }

    /**
     * Forwards to the own-info listener. Callers pass true on paths where location cannot be used
     * (permission denied, settings declined, location off) and false on paths that go on to
     * request updates.
     */
    private void setLocationEnabled(boolean isEnabled) {
        if (ownInfoInterface != null) {
            ownInfoInterface.setLocationEnabled(isEnabled);
        }
    }

    public static void requestLocationUpdatesFromActivity(HomeActivity activity) {
        activity.requestLocationUpdates();
    }

    @Override
    public void onLocationUnavailable() {
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
            locationCallback = null;
        }

        checkReviewWarning();
    }

    private void checkReviewWarning() {
        showReviewWarning();
    }

    public static MatchesEventsInterface getMatchesInterface(HomeActivity homeActivity) {
        return homeActivity.matchesInterface;
    }

    public static LikedInterface getLikedInterface(HomeActivity activity) {
        return activity.likedInterface;
    }

    public static AppTracker getLocationTracker(HomeActivity activity) {
        return activity.analyticsTracker;
    }

    public static OwnInfo getOwnInfoFromActivity(HomeActivity activity) {
        return activity.ownInfo;
    }

    public static OwnInfoInterface getOwnInfoListener(HomeActivity activity) {
        return activity.ownInfoInterface;
    }

    @Override
    public void onProfileUpdated(boolean updated) {
        super.onProfileUpdated(updated);
        if (matchesInterface != null) {
            matchesInterface.onUpdated(updated);
        }
    }

    public void setReportOptions(List<ReportOptions> reportItemOptions) {
        this.reportOptions = reportItemOptions;
    }

    /**
     * Copies the profile-completion flags and photo list from OwnInfo into Registration and
     * persists them. It then pushes the same flags to the own-info listener. updateAlerts receives
     * has_story here, while the reselect and back paths pass whether the about text is non-empty.
     */
    private void syncRegistrationFromOwnInfo(OwnInfo ownInfo) {
        Registration registration = Registration.getInstance();

        registration.setPhotoList(ownInfo.getImage_list());

        registration.setHasRelationShip(ownInfo.isHas_relationship_goal());
        registration.setHasPhilosophy(ownInfo.isHas_philosophy());
        registration.setHasVoicePrompt(ownInfo.isHasAudioPrompt());
        registration.setHasMyStory(ownInfo.isHas_story());
        registration.setHasInterests(ownInfo.isHas_interests());
        registration.setHasTraits(ownInfo.isHas_traits());
        registration.setHasIceBreaker(ownInfo.isHas_intro_answer());
        registration.setShowMandatoryCompleteProfilePopup(ownInfo.isShow_mandatory_complete_profile_popup());
        Registration.updateRegistration(registration);

        if (this.ownInfoInterface != null) {
            this.ownInfoInterface.updateAlerts(ownInfo.isShow_story_alert(), ownInfo.isHas_story(), ownInfo.isShow_image_alert(), Registration.getInstance().getPhotoList());
            this.ownInfoInterface.setRelationship(registration.isHasRelationShip());
            this.ownInfoInterface.setPhilosophy(registration.isHasPhilosophy());
            this.ownInfoInterface.setVoicePrompt(registration.isHasVoicePrompt());
            this.ownInfoInterface.setInterests(registration.isHasInterests());
            this.ownInfoInterface.setTraits(registration.isHasTraits());
            this.ownInfoInterface.setIceBreaker(registration.isHasIceBreaker());
        }
    }

    /**
     * Maps the tab to its pager position and selects it. TabLayout then calls onTabSelected, or
     * onTabReselected if that tab is already selected, and both end in selectTab.
     */
    public void selectBottomTab(BottomTab tab) {
        tabLayout.getTabAt(pagerAdapter.getPosition(tab)).select();
    }

    @Override
    public void onLocationSaved(boolean refresh) {
        isProfileRefreshPending = true;

        // With refresh set, a confirm dialog offers to reload the matches feed and the explore
        // list; cancelling does nothing. Without it, the review warning check runs instead.
        if (refresh) {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.setContent("Refresh feed to see more members near you.", "Refresh Now", "Cancel");
            confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(Boolean isForever) {
                    if (getMatchesInterface(HomeActivity.this) != null)
                        getMatchesInterface(HomeActivity.this).refreshFeed();
                    if(getExploreInterface(HomeActivity.this) != null){
                        getExploreInterface(HomeActivity.this).reloadFromSearch();
                    }
                }

                @Override
                public void onCancel(Boolean isForever) {

                }
            });
            // Any exception from show is swallowed, so the dialog is skipped if the fragment
            // manager cannot show it.
            try {
                confirmDialog.show(getSupportFragmentManager(), "");
            } catch (Exception e) {
            }
        } else {
            checkReviewWarning();
        }
    }

    @Override
    public void removeCuratedProfileFragments() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CuratedProfileFragment) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down);
                transaction.remove(fragment).commit();
                curatedUsers = null;
                isCuratedOpen = false;
                if (exploreInterface != null) {
                    exploreInterface.reloadFromSearch();
                }
            }
        }
    }

    /**
     * Shows the stored ReviewWarning in a non-cancelable dialog unless the curated view is open.
     * Pressing the button sets SHOW_WARNING to null, so each stored warning is shown until it is
     * acknowledged once.
     */
    public void showReviewWarning() {
        if (isCuratedOpen) {
            return;
        }
        ReviewWarning warning = PrefsManager.getInstance().getObject("SHOW_WARNING", ReviewWarning.class);
        if (warning != null) {
            MessageDialog messageDialog = new MessageDialog();
            messageDialog.setCancelable(false);
            messageDialog.setContent(warning.getMessage(), "I Agree", "");
            messageDialog.setListener(tag -> PrefsManager.getInstance().put("SHOW_WARNING", null));
            try {
                messageDialog.show(getSupportFragmentManager(), "");
            } catch (Exception e) {
            }
        }
    }

    public void setMenuFragmentInterface(MenuFragmentInterface meFragmentInterface) {
        this.menuFragmentInterface = meFragmentInterface;
    }

    public void setMatchesEventsInterface(MatchesEventsInterface matchesInterface) {
        this.matchesInterface = matchesInterface;
    }

    public void setMessagesEventsChange(MessagesInterface messagesEventsChange) {
        this.messagesInterface = messagesEventsChange;
    }


    @Override
    public void onRefreshRequested() {
        refreshCurrentTab();
    }

    @Override
    public void showInviteSentAnimation() {
        if (profileFragment != null && profileFragment.isAdded()) {
            profileFragment.showActionAnimation(R.drawable.invite_animation, "Sent!");
        } else if (viewPager.getCurrentItem() == 0) {
            if (matchesInterface != null) {
                matchesInterface.showAnimation(R.drawable.invite_animation, "Sent!");
            }
        }
    }

    /**
     * Offers to open the system notification settings for this app. The intent carries the package
     * and uid under the legacy keys and the package again under the platform extra key.
     */
    private void showNotificationDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(Boolean isForever) {
                setLocationHandledFlag(HomeActivity.this, false);
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                startActivity(intent);
            }

            // "Never mind" stores SHOW_ENABLE_NOTIFICATION_DIALOG, which onCreate checks, so the
            // dialog is not offered again. "Settings" does not store it, so the dialog can return
            // on a later onCreate while notifications stay off.
            @Override
            public void onCancel(Boolean isForever) {
                setLocationHandledFlag(HomeActivity.this, false);
                PrefsManager.getInstance().putBoolean("SHOW_ENABLE_NOTIFICATION_DIALOG", true);
            }
        });
        confirmDialog.setCancelable(true);
        confirmDialog.setContent("Enable push notifications to know when your matches message you.", "Settings", "Never mind");
        try {
            // The isLocationHandled guard lets only one instance show until a button resets it.
            // show may throw, which is caught and logged.
            if (!isLocationHandled) {
                confirmDialog.show(getSupportFragmentManager(), "");
                isLocationHandled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOwnInfoInterface(OwnInfoInterface ownInfoInterface) {
        this.ownInfoInterface = ownInfoInterface;
    }

    /**
     * Full refresh after a background-state reset. Explore reloads and likes refresh. Messages
     * reload when the matches tab is showing; otherwise they get onNewConnection. If the matches
     * tab is showing, the pager then switches to invites.
     */
    private void refreshCurrentTab() {
        setBackgroundState(false);
        if (exploreInterface != null) {
            exploreInterface.reloadFromSearch();
        }
        if (messagesInterface != null) {
            if (pagerAdapter.getTabAt(viewPager.getCurrentItem()).equals(BottomTab.matches)) {
                messagesInterface.reloadMessages();
            } else {
                messagesInterface.onNewConnection();
            }
        }
        if (likedInterface != null) {
            likedInterface.refreshIfStale();
        }
        if (pagerAdapter.getTabAt(viewPager.getCurrentItem()).equals(BottomTab.matches)) {
            selectBottomTab(BottomTab.invites);
        }
    }

    /**
     * Must run after ButterKnife.bind because it uses the bound pager and tab layout. An offscreen
     * limit of 5 keeps all five tab fragments alive, so their listeners stay registered, and
     * swiping is turned off so tabs change only through selection.
     */
    public void setupTabs() {
        isDeactivated = !AppUtils.isAccountActive();
        pagerAdapter = new TabsAdapter(getSupportFragmentManager(), true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAllowedSwipeDirection(SwipeDirection.none);
        isBoostActive = PrefsManager.getInstance().getBoolean("IS_BOOST_ACTIVE", false);
        // Builds one custom tab view per pager page. The icon depends on the adapter's tab type,
        // and the discover icon reflects the stored boost flag.
        for (int i = 0; i < 5; i++) {
            View customView = getLayoutInflater().inflate(R.layout.custom_tab, null);
            int iconResource = -1;
            switch (pagerAdapter.getTabAt(i)) {
                case explore:
                    iconResource = R.drawable.star_inactive;
                    break;
                case invites:
                    iconResource = R.drawable.invite_inactive_new;
                    break;
                case discover:
                    iconResource = isBoostActive ? R.drawable.boost_active : R.drawable.home_active;
                    break;
                case menu:
                    iconResource = R.drawable.menu_redesign_menu_empty;
                    break;
                case matches:
                    iconResource = R.drawable.match_inactive;
                    break;
            }

            ImageView iconImage = customView.findViewById(R.id.icon);
            iconImage.setImageResource(iconResource);

            TabLayout.Tab tabAt1 = tabLayout.newTab();
            tabAt1.setCustomView(customView);
            tabLayout.addTab(tabAt1);
        }

        // The selection listener is added after the tabs, so the automatic selection of the first
        // added tab does not call selectTab during setup.
        tabLayout.setTabRippleColor(null);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting pager item 0 refreshes the profile alerts from Registration before
                // selectTab, which then scrolls that tab to the top. Any exception here is logged
                // and the tab is still selected.
                try {
                    if (tab.getPosition() == 0) {
                        Registration registration = Registration.getInstance();
                        Boolean isAddingAbout = registration.getAbout().length() != 0;
                        List<Photo> photoList = registration.getPhotoList();
                        if (getOwnInfoFromActivity(HomeActivity.this) != null && getOwnInfoListener(HomeActivity.this) != null) {
                            getOwnInfoListener(HomeActivity.this).updateAlerts(getOwnInfoFromActivity(HomeActivity.this).isShow_story_alert(), isAddingAbout, getOwnInfoFromActivity(HomeActivity.this).isShow_image_alert(), photoList);
                            getOwnInfoListener(HomeActivity.this).setRelationship(registration.isHasRelationShip());
                            getOwnInfoListener(HomeActivity.this).setVoicePrompt(registration.isHasVoicePrompt());
                            getOwnInfoListener(HomeActivity.this).setInterests(registration.isHasInterests());
                            getOwnInfoListener(HomeActivity.this).setTraits(registration.isHasTraits());
                            getOwnInfoListener(HomeActivity.this).setIceBreaker(registration.isHasIceBreaker());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        // Intent handling comes last so that the tabs exist. The tab-opening launch extras also
        // wait 1500 ms for the tab fragments to register their listeners.
        handleIncomingIntent(getIntent());
        handleLaunchExtras();
    }





    /**
     * Hides the menu button on tab 4. On tab 3 it shows the exclusivity popup until that popup has
     * been dismissed once. Selecting the current tab scrolls it to the top. Switching tabs is done
     * without animation and resets the back-press count.
     */
    public void selectTab(int tabPosition) {

        menuButton.setVisibility(tabPosition == 4 ? View.GONE : View.VISIBLE);

        if (tabPosition == 3) {
            boolean hashShownExclusivityPopup = PrefsManager.getInstance().getBoolean("SHOW_MATCH_EXCLUSIVITY_POPUP", false);
            if (!hashShownExclusivityPopup) {
                showExclusivityPopup();
            }
        }

        if (viewPager.getCurrentItem() == tabPosition) {
            refreshCurrentFragment();
        } else {
            viewPager.setCurrentItem(tabPosition, false);
            backPressCount = 0;
            updateTabIcons(tabPosition);
        }
    }


    /**
     * Uses the platform requestPermissions. Both callers run it only on Android 13 and later,
     * where POST_NOTIFICATIONS is a runtime permission. When the permission is already held, the
     * stored denied flag is cleared instead.
     */
    private void requestNotificationPermission() {
        String[] permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
        if (hasNotificationPermission()) {
            PrefsManager.getInstance().putBoolean("NOTIFICATION_PERMISSION_DENIED", false);
            Logger.log("Notification Permission granted");
        } else {
            requestPermissions(permissions, this.REQUEST_NOTIFICATION_PERMISSION);
        }
    }

    /**
     * True only when the single POST_NOTIFICATIONS entry is granted; the loop covers that one
     * entry.
     */
    private boolean hasNotificationPermission() {
        boolean hasPermission = true;
        String[] permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
        for (int i = 0; i < 1; i++) {
            if (ContextCompat.checkSelfPermission(HomeActivity.this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }
        return hasPermission;
    }

    /**
     * On Android 6 and later with neither location permission held, the system prompt is shown
     * once; after that, location is reported as disabled. With either permission held, it reports
     * enabled and checks the device location settings. Before Android 6, only whether location is
     * switched on decides between starting updates and reporting it disabled.
     */
    public void requestLocationPermission() {
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (!locationPermissionRequested) {
                    locationPermissionRequested = true;
                    ActivityCompat.requestPermissions(HomeActivity.this, permissions, this.REQUEST_LOCATION_PERMISSION);
                } else {
                    // -1 is PackageManager.PERMISSION_DENIED. Both branches report location as
                    // disabled.
                    if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == -1 && ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == -1) {
                        setLocationEnabled(true);
                    } else {
                        setLocationEnabled(true);
                    }
                }
            } else {
                setLocationEnabled(false);
                checkLocationSettings();
            }
        } else {
            if (AppUtils.isLocationEnabled(HomeActivity.this)) {
                setLocationEnabled(false);
                requestLocationUpdates();
            } else {
                setLocationEnabled(true);
            }
        }
    }

    /**
     * Asks the settings client whether locationRequest can be met, with setAlwaysShow(true).
     * Success starts the one-shot updates.
     */
    private void checkLocationSettings() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        LocationServices.getSettingsClient(HomeActivity.this).checkLocationSettings(builder.build()).addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                    requestLocationUpdatesFromActivity(HomeActivity.this);
                } catch (ApiException exception) {
                    int statusCode = exception.getStatusCode();
                    // Status 6 starts the resolution dialog with request code 609, which
                    // onActivityResult handles. Every other status, whichever inner branch it
                    // takes, ends in onLocationUnavailable, as do failures to start the resolution
                    // and any non-API exception.
                    if (statusCode != 6) {
                        if (statusCode != 8502) {
                            onLocationUnavailable();
                        } else {
                            onLocationUnavailable();
                        }
                    } else {
                        // settings can be fixed by the user, show the system dialog
                        try {
                            ((ResolvableApiException) exception).startResolutionForResult(HomeActivity.this, 609);
                        } catch (Exception sie) {
                            onLocationUnavailable();
                        }
                    }
                } catch (Exception exc2) {
                    onLocationUnavailable();
                }
            }
        });
    }

    /**
     * Sends the two ids to the tracker only when both are non-null. onCreate posts this 2000 ms
     * after start-up.
     */
    private void sendAdjustIds() {
        String adjustId = AppUtils.getAdjustId();
        String gpsAdId = AisleApplication.getInstance().eventLogger.fetchAdvertisingId();
        if (adjustId != null && gpsAdId != null) {
            HashMap<String, String> dictMap = new HashMap<>();
            dictMap.put("adjust_id", adjustId);
            dictMap.put("gps_adid", gpsAdId);
            analyticsTracker.trackAdjustIds(dictMap);
        }
    }

    private void refreshAnalytics(String eventName) {
        analyticsTracker.refresh();
    }

    /**
     * Increments three visit counters together. From the fifth visit on, for example a stored 4
     * that becomes 5, the verify-phone dialog is shown on every visit until HAS_PHONE_NUMBER is
     * stored as true.
     */
    private void incrementVisitCount() {
        int homeVisitCount = PrefsManager.getInstance().getInt("HOME_ACTIVITY_VISIT_COUNT", 0);
        int homeNewVisitCount = PrefsManager.getInstance().getInt("HOME_ACTIVITY_VISIT_COUNT_NEW", 0);
        int homeMbtiVisitCount = PrefsManager.getInstance().getInt("HOME_ACTIVITY_VISIT_COUNT_MBTI", 0);
        PrefsManager.getInstance().putInt("HOME_ACTIVITY_VISIT_COUNT", homeVisitCount + 1);
        PrefsManager.getInstance().putInt("HOME_ACTIVITY_VISIT_COUNT_NEW", homeNewVisitCount + 1);
        PrefsManager.getInstance().putInt("HOME_ACTIVITY_VISIT_COUNT_MBTI", homeMbtiVisitCount + 1);

        if (homeVisitCount + 1 >= 5) {
            if (!PrefsManager.getInstance().getBoolean("HAS_PHONE_NUMBER", false)) {
                showVerifyPhoneDialog();
            }
        }

    }

    /**
     * Swaps the tab icon for the concierge icon and plays flipAnimator on it, then restores the
     * normal icon after 1500 ms. flipAnimator must already be loaded; onCreate loads it right
     * after setupTabs.
     */
    public void flipCard(View v) {
        ImageView concierge_flip = v.findViewById(R.id.concierge_icon);
        ImageView imageView = v.findViewById(R.id.icon);
        imageView.setVisibility(View.INVISIBLE);
        concierge_flip.setVisibility(View.VISIBLE);
        flipAnimator.setTarget(v.findViewById(R.id.concierge_icon));
        flipAnimator.start();
        // Storing today's date here is what updateTabIcons compares against before the next flip.
        PrefsManager.getInstance().putString("CHECK_SEVEN_DAYS", AppUtils.getCurrentDate());
        new Handler().postDelayed(() -> {
            concierge_flip.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }, 1500);
    }

    /**
     * Returns hasInvitationProfileOpen() of the first LikeYouFragment found. It returns false when
     * there is none or the lookup throws.
     */
    private boolean hasPollFragmentOpen() {
        try {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof LikeYouFragment) {
                    return ((LikeYouFragment) fragment).hasInvitationProfileOpen();
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Shows the curated overlay only while resumed. A new CuratedProfileFragment is created on
     * each call and takes over curatedFragment and curatedUsers.
     */
    public void showCuratedProfiles(List<GridUserModel> users) {
        if (!isResumed3) {
            return;
        }
        curatedUsers = users;

        curatedFragment = new CuratedProfileFragment();
        curatedFragment.setUsers(curatedUsers);
        curatedFragment.setListener(new CuratedProfileFragment.CuratedProfileInterface() {
            @Override
            public void onUserSelected(GridUserModel user, int position, ProfileTransition transition) {
                showProfileFragment(user, position, transition, ProfileFragmentType.curated_profile);
            }

            @Override
            public void onAllRemoved() {
                // When every curated user is gone, the profile overlay is removed, then the
                // curated fragment itself.
                removeCuratedFragment();
                removeCuratedProfileFragments();
            }

            @Override
            public void onSelectionsConfirmed(ArrayList<String> selectedIds) {
                // Passes the confirmed selections to the tracker's markRefsSeen.
                getLocationTracker(HomeActivity.this).markRefsSeen(selectedIds);
            }

            @Override
            public void onNextUnavailable() {
                removeCuratedFragment();
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
        transaction.add(R.id.curated_layout, curatedFragment);
        transaction.commit();
        // isCuratedOpen is set from this runnable, so it becomes true only once the add
        // transaction has been executed.
        transaction.runOnCommit(()->{
            onCuratedTransitionEnd();
        });
    }

    /**
     * Removes each InvitationProfileFragment with a slide-out. The liked list's adapter is reset
     * once for each fragment removed.
     */
    private void removeInvitationProfileFragments() {
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof InvitationProfileFragment) {
                if (likedInterface != null) {
                    likedInterface.onAdapterReset();
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
                transaction.remove(fragment).commit();
            }
        }
    }

    private void hideFooterForProfile() {
        Logger.log("HomeActivity showProfileFragment called");
        bottomFooterLayout.setVisibility(View.GONE);
    }



    /**
     * Opens or rebinds the profile detail overlay for a user at a list position. It does nothing
     * without ownInfo. If the overlay is already attached, it only rebinds user and position; this
     * happens even while paused, because that check comes before the isResumed3 check.
     */
    public void showProfileFragment(GridUserModel user, int position, ProfileTransition transition, ProfileFragmentType type) {
        if (ownInfo == null) {
            return;
        }

        if (profileFragment != null && profileFragment.isAdded()) {
            profileFragment.showProfile(user, transition, null);
            profileFragment.setPosition(position);
            return;
        }

        if (!isResumed3) {
            return;
        }

        // A new overlay is built with the current report options and curated state and added to
        // frame_layout, which onCreate brought to the front above the pager.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right);

        profileFragment = new ProfileDetailFragment();
        profileFragment.setUserModel(user);
        profileFragment.setShowCuratedProfile(isCuratedOpen);
        profileFragment.setOwnInfo(ownInfo);

        profileFragment.setReportOptions(reportOptions);
        profileFragment.setPosition(position);
        profileFragment.setShimmerTitle("Explore");
        // For explore the footer is hidden after 300 ms; for all other types it is made visible
        // straight away.
        if (type.equals(ProfileFragmentType.explore)) {
            new Handler().postDelayed(() -> {
                hideFooterForProfile();
            }, 300);
        } else {
            bottomFooterLayout.setVisibility(View.VISIBLE);
        }

        // The listener keeps the type and position passed when the fragment was created. A later
        // rebind through showProfile does not change what these callbacks receive.
        profileFragment.setListener(new ProfileBaseFragment.ProfileFragmentInterface() {
            @Override
            public void onMatched() {
                // A match reduces the invitations count held in ownInfo and redraws the invites
                // badge.
                reduceInvitationsCount();
            }

            @Override
            public void onInvitationActioned() {
                refreshInvitesFragment();
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onProfileActioned(String userId) {
                // After an action on the profile, the overlay is removed and the footer is shown
                // again.
                removeCuratedFragment();
                bottomFooterLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCloseFromPosition(int position) {
                // A close is forwarded as a removal for the captured type, and a position change
                // as a move to the next entry.
                navigateProfileFromActivity(HomeActivity.this, position, true, type);
            }

            @Override
            public void onPositionChanged(int position) {
                navigateProfileFromActivity(HomeActivity.this, position, false, type);
            }

            @Override
            public void onLikeSent() {
                // Sending a like makes both the sent and the passed lists stale.
                if (getLikeSentInterface(HomeActivity.this) != null) getLikeSentInterface(HomeActivity.this).onContentStale();
                if (getPassInterface(HomeActivity.this) != null) getPassInterface(HomeActivity.this).onContentStale();
            }

            @Override
            public void onChatOpened() {
                // The curated view is closed after the per-type refresh (which may open the next
                // profile), and the tab switches to matches, in every case except a null type, which only closes it.
                if (type == null) {
                    removeCuratedFragment();
                    return;
                } else if (type.equals(ProfileFragmentType.curated_profile)) {
                    refreshInvitesFragment();
                    // For the curated type, the entry at the captured position is also removed
                    // from the curated list.
                    removeCuratedProfileFromActivity(HomeActivity.this, position);
                } else if (type.equals(ProfileFragmentType.explore)) {
                    if (getExploreInterface(HomeActivity.this) != null) {
                        getExploreInterface(HomeActivity.this).onUserRemoved(position);
                    }
                } else if (type.equals(ProfileFragmentType.your_likes)) {
                    if (getLikeSentInterface(HomeActivity.this) != null) {
                        getLikeSentInterface(HomeActivity.this).onContentStale();
                    }
                } else if (type.equals(ProfileFragmentType.likes_passed)) {
                    if (getPassInterface(HomeActivity.this) != null) {
                        getPassInterface(HomeActivity.this).onContentStale();
                    }
                } else if (type.equals(ProfileFragmentType.likes_sent)) {
                    if (getLikedInterface(HomeActivity.this) != null) {
                        getLikedInterface(HomeActivity.this).refreshIfStale();
                    }
                }
                removeCuratedFragment();
                selectBottomTab(BottomTab.matches);
            }

            @Override
            public void onAttached() {
                // On attach, the listener registers itself with ProfileActionHelper.
                ProfileActionHelper.registerListener(this);
            }

            @Override
            public void onBuyPremium(String source) {
                // The premium screen start type comes from the source passed in, while the
                // purchase source is always discover_tab.
                setVipPagerStartType(source);
                startPremiumPurchase(BuyVipFrom.discover_tab.name());
            }
        });

        transaction.add(R.id.frame_layout, profileFragment);
        transaction.commit();

    }

    /**
     * Removes every attached ProfileDetailFragment with a slide-out and clears profileFragment, so
     * the next showProfileFragment creates a new overlay.
     */
    public void removeRoomFragments() {
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ProfileDetailFragment) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
                transaction.remove(fragment).commit();
                profileFragment = null;
            }
        }
    }

    private void onCuratedTransitionEnd(){
        isCuratedOpen = true;
    }

    /**
     * Only while resumed, it removes the profile overlay and shows the footer after 150 ms. The
     * CuratedProfileFragment itself is removed by removeCuratedProfileFragments.
     */
    public void removeCuratedFragment() {
        if (!isResumed3) {
            return;
        }
        removeRoomFragments();
        setFooterVisibilityDelayed(true);
    }


    /**
     * Asks the attached profile overlay to hide its list; nothing happens when no overlay is
     * attached.
     */
    public void hideProfileFragment() {
        if (profileFragment != null && profileFragment.isAdded()) {
            profileFragment.hideProfileList();
        }
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showTemporaryMessage(null, rootLayout, message);
    }

    public void setDeactivated(boolean isDeactivated) {
        this.isDeactivated = isDeactivated;
    }


    /**
     * Inflates the flip animation used by flipCard.
     */
    private void loadFlipAnimator() {
        flipAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.flip_in);
    }


    /**
     * Logs member_app_launch at most once per formatted date. When LAST_VISIT_DATE_EVENT equals
     * today's locale-formatted date, nothing is logged. On the first launch of a new day, or with
     * no stored date, the event is logged and today's date is stored. Any exception is swallowed.
     */
    private void trackAppLaunch() {
        try {
            String lastVisitDate = "";
            Registration registration = Registration.getInstance();
            Bundle eventBundle = new Bundle();
            if (registration.getRef() != null) {
                eventBundle.putString("ref", registration.getRef());
            }
            if (PrefsManager.getInstance().getString("LAST_VISIT_DATE_EVENT", "") != null && !PrefsManager.getInstance().getString("LAST_VISIT_DATE_EVENT", "").equals("")) {
                lastVisitDate = PrefsManager.getInstance().getString("LAST_VISIT_DATE_EVENT", "");
                long now = System.currentTimeMillis();
                String systemDate = DateFormat.getDateInstance().format(now);
                if (!lastVisitDate.equals(systemDate)) {
                    AppApplication.instance.eventLogger.logEvent("member_app_launch", eventBundle);
                    PrefsManager.getInstance().putString("LAST_VISIT_DATE_EVENT", systemDate);
                }
            } else {
                long now = System.currentTimeMillis();
                String systemDate = DateFormat.getDateInstance().format(now);
                PrefsManager.getInstance().putString("LAST_VISIT_DATE_EVENT", systemDate);
                AppApplication.instance.eventLogger.logEvent("member_app_launch", eventBundle);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Setup order matters: the layout is set before ButterKnife binds the views, which are bound
     * before setupTabs uses them. The location client exists before onStart can start location
     * work.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_up, R.anim.nothing);
        setContentView(R.layout.activity_home);
        realmInstance = Realm.getDefaultInstance();
        ButterKnife.bind(this);
        analyticsTracker = new AppTracker(this);

        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // Brings the overlay container above the pager so that profile fragments added to it are
        // drawn on top.
        findViewById(R.id.frame_layout).bringToFront();


        setupTabs();
        loadFlipAnimator();

        boolean isNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();

        notificationPermissionDenied = PrefsManager.getInstance().getBoolean("NOTIFICATION_PERMISSION_DENIED", false);

        notificationPermissionAsked = PrefsManager.getInstance().getBoolean("NOTIFICATION_PERMISSION_ASKED", false);

        // The request that the settings check and the one-shot updates use: low power, 1000 ms
        // intervals. It is created here, before the first onStart.
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);

        trackAppLaunch();

        // Below Android 13 there is no runtime notification permission, so a settings dialog is
        // offered instead. It is offered only when notifications are off and the user has not
        // chosen "Never mind" before.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (!isNotificationEnabled && !PrefsManager.getInstance().getBoolean("SHOW_ENABLE_NOTIFICATION_DIALOG", false)) {
                showNotificationDialog();
            }
        }
        incrementVisitCount();

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        getWindow().setStatusBarColor(getResources().getColor(R.color.app_background));

        menuButton.setOnClickListener(view -> onMenuButtonClicked(view));

        try {
            new Handler().postDelayed(() -> {
                sendAdjustIds();
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Opens the menu tab after 1500 ms.
     */
    public void openMenuDelayed() {
        new Handler().postDelayed(() -> {
            openMenuTab();
        }, 1500);
    }

    private void openMenuTab() {
        selectBottomTab(BottomTab.menu);
    }

    /**
     * With ownInfo present, logs menu_tap and opens NewMenuActivity with request code 911;
     * onActivityResult handles result 912 from it. Without ownInfo it only calls
     * setBackgroundState(false).
     */
    private void onMenuButtonClicked(View view) {
        AppUtils.hideKeyboard(view);
        if (ownInfo != null) {
            AppApplication.instance.eventLogger.logEvent("menu_tap", null);

            startActivityForResult(new Intent(this, NewMenuActivity.class), 911);

        } else {
            setBackgroundState(false);
        }
    }

    /**
     * Only the refID handling runs again here. handleLaunchExtras reads getIntent(), which this
     * method does not replace.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIncomingIntent(intent);
    }

    /**
     * For a non-empty refID on an active account, opens UserProfileActivity with every extra
     * copied. IS_SAME_GENDER is added from a case-insensitive comparison of the gender extra with
     * the saved gender.
     */
    private void handleIncomingIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if(extras != null) {
            String refId = extras.getString("refID");
            String genderExtra = extras.getString("gender");
            String savedGender = Registration.getInstance().getGender();
            if (refId != null && !refId.isEmpty()) {
                if (AppUtils.isAccountActive()) {
                    Intent userProfileIntent = new Intent(HomeActivity.this, UserProfileActivity.class);
                    userProfileIntent.putExtras(extras);
                    userProfileIntent.putExtra("IS_SAME_GENDER", genderExtra.equalsIgnoreCase(savedGender));
                    startActivity(userProfileIntent);
                }
            }
        }
    }

    /**
     * Logs activate_boost on every call, whatever the value of isActive. The new state is passed
     * to each LikeYouFragment, and tab 0's icon and label are redrawn to match the boost state and
     * whether that tab is selected.
     */
    public void setBoost(boolean isActive) {
        this.isBoostActive = isActive;
        AppApplication.instance.eventLogger.logEvent("activate_boost", null);
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof LikeYouFragment) {
                ((LikeYouFragment) fragment).setBoosting(this.isBoostActive);
            }
        }
        if (tabLayout != null && tabLayout.getTabAt(0) != null) {
            View customView = tabLayout.getTabAt(0).getCustomView();
            if (viewPager.getCurrentItem() == 0) {
                ((ImageView) customView.findViewById(R.id.icon)).setImageResource(isBoostActive ? R.drawable.boost_active : R.drawable.home_active);
            } else {
                ((ImageView) customView.findViewById(R.id.icon)).setImageResource(isBoostActive ? R.drawable.boost_inactive : R.drawable.home_inactive);
            }
            ((TextView) customView.findViewById(R.id.text)).setText(isBoostActive ? "Boosting" : "Discover");

            tabLayout.getTabAt(0).setCustomView(customView);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        isResumed3 = false;
    }


    @Override
    public void onResume() {
        super.onResume();
        isResumed3 = true;
        if (AisleApplication.getRefreshHome()) {
            AisleApplication.setRefreshHome(false);
            AisleApplication.setRefreshInterestedIn(false);
            AisleApplication.setRefreshOwnInfo(false);
            refreshCurrentTab();
            return;
        }

        // Records whether a feed reload already ran, so the pending-resume pass below does not
        // refresh explore and matches a second time.
        boolean isFeedRefreshed = false;

        if (AisleApplication.getRefreshInterestedIn()) {
            AisleApplication.setRefreshInterestedIn(false);
            AisleApplication.setRefreshOwnInfo(false);
            if (matchesInterface != null) {
                matchesInterface.refreshFeed();
            }
            if (exploreInterface != null) {
                exploreInterface.reloadFromSearch();
            }
            isFeedRefreshed = true;
        }
        if (AisleApplication.getRefreshOwnInfo()) {
            setBackgroundState(false);
            AisleApplication.setRefreshOwnInfo(false);
            if (exploreInterface != null) {
                exploreInterface.reloadFromSearch();
            }
            isFeedRefreshed = true;
        }


        // The pending-resume pass runs only with the curated view closed. While it is open,
        // isPendingResume stays true until a resume with it closed.
        if (isPendingResume) {
            if (!isCuratedOpen) {
                setBackgroundState(true);
                if (isPendingResume) {
                    syncAvatar();
                }
                isPendingResume = false;
                if (exploreInterface != null && !isFeedRefreshed) {
                    exploreInterface.onPageShown();
                }
                if (matchesInterface != null && !isFeedRefreshed) {
                    matchesInterface.refreshOnResume();
                }
                if (messagesInterface != null) {
                    messagesInterface.refreshIfStale();
                }
                removeInvitationProfileFragments();
            }
        }


        // After an account activation, both the matches feed and explore are refreshed.
        if (AisleApplication.getHasActivated()) {
            AisleApplication.setHasActivated(false);
            refreshExploreFragment();
            refreshAfterResume();
        }
        // One receiver for the activity's life: registered on the first resume, unregistered in onDestroy.
        if (connectivityReceiver != null) return;
        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(connectivityReceiver, intentFilter);
    }
    /**
     * Shows the exclusivity explanation. The preference that stops it from reappearing is written
     * only on dismiss; any exception from show is swallowed.
     */
    private void showExclusivityPopup() {
        ExclusivityDialog exclusivityDialog = new ExclusivityDialog();
        exclusivityDialog.setExclusivityInfo(true, R.drawable.exclusivity_clock_indigo,
                getString(R.string.exclusivity),
                "Brightleaf fosters meaningful connections and values commitment. Now, with exclusivity, you can get insights into your matches' recent interactions. For a small fee, see if your match has engaged with fewer than 5, more than 5, 10, or 20 people in the last 3 days. We believe Exclusivity can help protect vulnerable members from romance scams.");
        exclusivityDialog.setOnDismiss(() -> {
            PrefsManager.getInstance().putBoolean("SHOW_MATCH_EXCLUSIVITY_POPUP", true);
        });
        try {
            exclusivityDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }
    /**
     * Tracker and billing are released before super. The receiver, Realm instance and socket are
     * released after it.
     */
    @Override
    public void onDestroy() {
        analyticsTracker.release();
        if (BillingHelper.getInstance() != null) {
            BillingHelper.getInstance().release();
        }
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
        realmInstance.close();
        disconnectSocket();
    }



    /**
     * Connected shows the online banner, which acts only after an offline state. On disconnect,
     * the banner is hidden if AppUtils still reports a network; otherwise the offline banner is
     * shown.
     */
    @Override
    public void onConnectivityChanged(boolean connectionStatus) {
        if (connectionStatus) {
            runOnUiThread(() -> {
                showOnlineBanner();
            });
        } else {
            if (AppUtils.isNetworkAvailable()) {
                layoutInternet.setVisibility(View.GONE);
            } else {
                runOnUiThread(() -> {
                    showOfflineBanner();
                });
            }
        }
    }

    private void hideOfflineBanner() {
        layoutInternet.setVisibility(View.GONE);
    }

    private void showOfflineBanner() {
        isInternetConnected = false;
        layoutInternet.setVisibility(View.VISIBLE);
        updateInternetBanner(false);
    }

    /**
     * Shows the green "back online" banner only when the last state was offline, then hides it
     * after 3000 ms. Example: offline banner, then connectivity returns, then green for 3 s, then
     * hidden.
     */
    private void showOnlineBanner() {
        if (isInternetConnected) {
            return;
        }
        layoutInternet.setVisibility(View.VISIBLE);
        updateInternetBanner(true);
        isInternetConnected = true;
        new Handler().postDelayed(() -> {
            hideOfflineBanner();
        }, 3000);
    }

    /**
     * Sets text, icon and background of the banner for the online or offline state; it does not
     * change the banner's visibility.
     */
    public void updateInternetBanner(Boolean showOnline) {
        LinearLayout toastLayout = layoutInternet.findViewById(R.id.custom_toast_layout);
        TextView toast = layoutInternet.findViewById(R.id.custom_toast_message);
        ImageView icon = layoutInternet.findViewById(R.id.custom_toast_image);

        toast.setText(showOnline ? "You are back online" : "You seem to be offline");
        icon.setImageResource(showOnline ? R.drawable.network_online : R.drawable.network_offline);
        toastLayout.setBackgroundResource(showOnline ? R.drawable.background_green_radius_10 : R.drawable.background_black_radius_10);
    }

    public void refreshMessagesFragment() {
        if (messagesInterface != null) {
            messagesInterface.reloadMessages();
        }
    }

    /**
     * Applies a complete own-info payload. It stores the payload, mirrors selected fields into
     * preferences, redraws the three badges, then checks the profile state. The state check can
     * start another activity and call finish, but the rest of this method still runs.
     */
    public void updateOwnInfo(OwnInfo ownInfo) {
        this.ownInfo = ownInfo;
        AisleApplication.setOwnInfo(ownInfo);

        PrefsManager.getInstance().putString("VERIFY_PROFILE_STATE", ownInfo.getVerification_status());
        PrefsManager.getInstance().putString("SELFIE_VERIFICATION_MESSAGE", ownInfo.getSelfie_verification_message());
        PrefsManager.getInstance().putString("USER_SUBSCRIPTION_PLAN", ownInfo.getActive_plan_type());
        PrefsManager.getInstance().putString("USER_PROFILE_STATE", ownInfo.getProfile_state());
        PrefsManager.getInstance().putBoolean("HAS_MBTI", ownInfo.isHas_selected_mbti());
        PrefsManager.getInstance().putString("SUPPORT_URL", ownInfo.getZendesk_url());
        PrefsManager.getInstance().putString("USER_ID", String.valueOf(ownInfo.getUser_id()));
        PrefsManager.getInstance().putBoolean("FIREBASE_FACE_DETECTION", ownInfo.getFirebaseFaceRecognition());
        PrefsManager.getInstance().putBoolean("SHOW_INSTAGRAM", ownInfo.getEnableInstagramConnection());

        updateInvitesTabBadge();
        updateMatchesTabBadge();
        updateMenuTabBadge(ownInfo.getPercentage_profile_complete());


        handleProfileState(ownInfo);

        // Each server-listed analytics event name is logged on every call that carries it.
        if (ownInfo.getFirebase_events() != null && !ownInfo.getFirebase_events().isEmpty()) {
            for (String firebaseEvent : ownInfo.getFirebase_events()) {
                FirebaseAnalytics.getInstance(this).logEvent(firebaseEvent, null);
            }
        }

        resetPassCountIfNeeded(ownInfo.getDaily_likes_left());

        if (menuFragmentInterface != null) {
            menuFragmentInterface.onOwnInfoUpdated(ownInfo);
        }

        if (editFragmentInterface != null) {
            editFragmentInterface.setOwnInfo(ownInfo);
        }

        syncRegistrationFromOwnInfo(ownInfo);

        // The socket connects when OwnInfo asks for it; a realtime connection through the tracker
        // is enabled by its own flag.
        if (ownInfo.getUseSocketConnection()) {
            connectSocket();
        }

        if(ownInfo.isAblyConnectionEnabled()) {
            analyticsTracker.connectAbly();
        }
    }

    /**
     * Compares the counts with the previous payload before replacing it. For example,
     * likes/invites going from 3 to 5 refreshes the liked list, and a changed connections count
     * reloads messages. Unlike updateOwnInfo, it writes no preferences and redraws no badges.
     */
    @Override
    public void onOwnInfoReceived(OwnInfo ownInfo) {
        super.onOwnInfoReceived(ownInfo);
        boolean likesCountChanged = this.ownInfo != null && ownInfo.getLikesInvitesCount() != this.ownInfo.getLikesInvitesCount();
        boolean connectionsCountChanged = this.ownInfo != null && ownInfo.getTotal_connections_count() != this.ownInfo.getTotal_connections_count();
        this.ownInfo = ownInfo;
        if (ownInfo.getActive_plan_type() != null || likesCountChanged) {
            if (likedInterface != null) {
                likedInterface.refreshIfStale();
            }
        }
        if (matchesInterface != null) {
            matchesInterface.setOwnInfo(ownInfo);
        }
        if (likedInterface != null) {
            likedInterface.onHasPlanChanged(ownInfo.getActive_plan_type() != null);
        }
        if (connectionsCountChanged) {
            if (messagesInterface != null) {
                messagesInterface.reloadMessages();
            }
        }
        if (menuFragmentInterface != null) {
            menuFragmentInterface.onOwnInfoUpdated(ownInfo);
        }
        if (editFragmentInterface != null) {
            editFragmentInterface.setOwnInfo(ownInfo);
        }
        syncRegistrationFromOwnInfo(ownInfo);
        handleProfileState(ownInfo);
        resetPassCountIfNeeded(ownInfo.getDaily_likes_left());
    }

    public OwnInfo getOwnInfo() {
        return ownInfo;
    }

    @Override
    public void onInviteSent(InviteSendResponse sendResponse) {
        super.onInviteSent(sendResponse);
    }

    /**
     * True only when ownInfo exists, asks for the socket, and the base reports the socket as
     * active. onEventsReceived uses it to skip handleEvents.
     */
    public boolean useSocketConnection() {
        return ownInfo != null && ownInfo.getUseSocketConnection() && isSocketActive();
    }

    public boolean isSocketRefreshed(String gender, int age) {
        return ownInfo != null && ownInfo.checkIfSocketRefreshed(gender, age);
    }

    /**
     * Banned accounts go to BannedActivity, and profiles with inappropriate or pending images go
     * to PhotoActivity. Both store the state in Registration and finish this activity. Every other
     * state pushes ownInfo to all registered listeners.
     */
    private void handleProfileState(OwnInfo ownInfo) {
        if (ownInfo.getProfile_state().equals(ProfileState.banned_state.toString())) {
            Registration registration = Registration.getInstance();
            registration.setProfile_state(ownInfo.getProfile_state());
            Registration.updateRegistration(registration);

            startActivity(new Intent(HomeActivity.this, BannedActivity.class));
            finish();
        } else if (ownInfo.getProfile_state().equals(ProfileState.image_inappropriate.toString()) || ownInfo.getProfile_state().equals(ProfileState.image_pending_approval.toString())) {
            Registration registration = Registration.getInstance();
            registration.setProfile_state(ownInfo.getProfile_state());
            Registration.updateRegistration(registration);
            startActivity(new Intent(HomeActivity.this, PhotoActivity.class));
            finish();
        } else {
            if (profileFragment != null && profileFragment.isAdded()) {
                profileFragment.setOwnInfo(ownInfo);
            }

            if (matchesInterface != null) {
                matchesInterface.setOwnInfo(ownInfo);
            }


            if (exploreInterface != null) {
                exploreInterface.onOwnInfoLoaded(ownInfo);
            }

            if (likeSentInterface != null) {
                likeSentInterface.onOwnInfoLoaded(ownInfo);
            }

            if (menuFragmentInterface != null) {
                menuFragmentInterface.onOwnInfoUpdated(ownInfo);
            }

            if (editFragmentInterface != null) {
                editFragmentInterface.setOwnInfo(ownInfo);
            }

            if (passFragmentInterface != null) {
                passFragmentInterface.onOwnInfoLoaded(ownInfo);
            }

            // The member gender event is sent once, for an approved profile with a known gender;
            // "male" in any case maps to member_male and every other value to member_female. When
            // the gender is null, the flag stays unset and the check repeats on the next payload.
            if (!PrefsManager.getInstance().getBoolean("FIREBASE_MEMBER_EVENT_LOGGED", false) && ownInfo.getProfile_state().equals(ProfileState.approved.toString())) {
                Registration registration = Registration.getInstance();
                if (registration.getGender() != null) {
                    if (registration.getGender().toLowerCase().equals("male")) {
                        FirebaseAnalytics.getInstance(this).logEvent("member_male", null);
                    } else {
                        FirebaseAnalytics.getInstance(this).logEvent("member_female", null);
                    }
                    PrefsManager.getInstance().putBoolean("FIREBASE_MEMBER_EVENT_LOGGED", true);
                }
            }

            // Approved or disapproved each logs its event once and sets the flag. Other states
            // leave it unset, so a later payload can still log it.
            if (!PrefsManager.getInstance().getBoolean("ACHIEVEMENT_UNLOCK_EVENT_SENT", false)) {
                if (ownInfo.getProfile_state().equals(ProfileState.approved.toString())) {
                    FacebookEventLogger.logEvent("fb_mobile_level_achieved");
                    AchievementLogger.logLevel("Desirable");
                    PrefsManager.getInstance().putBoolean("ACHIEVEMENT_UNLOCK_EVENT_SENT", true);
                } else if (ownInfo.getProfile_state().equals(ProfileState.disapproved.toString())) {
                    FacebookEventLogger.logEvent("fb_mobile_content_view");
                    AchievementLogger.logLevel("Ordinary");
                    PrefsManager.getInstance().putBoolean("ACHIEVEMENT_UNLOCK_EVENT_SENT", true);
                }
            }
        }
    }

    /**
     * Any remaining daily likes reset the stored pass count. For example, 2 left sets it to 0,
     * while 0 left keeps it.
     */
    private void resetPassCountIfNeeded(int dailyLikesLeft) {
        if (dailyLikesLeft > 0) {
            PrefsManager.getInstance().putInt("NUMBER_OF_PASS_COUNT", 0);
        }
    }

    /**
     * Runs the full updateOwnInfo path: preferences, badges, listeners and socket, not just a
     * badge redraw.
     */
    public void setReplyCount(int replyCount) {
        if (ownInfo != null) {
            ownInfo.setReplyCount(replyCount);
            updateOwnInfo(ownInfo);
        }
    }

    /**
     * The count setters below change ownInfo in place and redraw only the matching badge. Each
     * does nothing while ownInfo is null.
     */
    public void setLikeAndInvitesCount(int invitesCount, int likesCount) {
        if (ownInfo != null) {
            ownInfo.setLikeAndInvitesCount(invitesCount, likesCount);
            updateInvitesTabBadge();
        }
    }

    public void reduceLikesCount() {
        if (ownInfo != null) {
            ownInfo.reduceLikesCount();
            updateInvitesTabBadge();
        }
    }

    public void reduceInvitationsCount() {
        if (ownInfo != null) {
            ownInfo.reduceInvitationsCount();
            updateInvitesTabBadge();
        }
    }

    /**
     * Redraws the matches badge only when the count actually changed.
     */
    public void setTotalConnectionsCount(int connectionsCount) {
        if (ownInfo != null && ownInfo.getTotal_connections_count() != connectionsCount) {
            ownInfo.setTotal_connections_count(connectionsCount);
            updateMatchesTabBadge();
        }
    }

    public void reduceTotalConnectionsCount() {
        if (ownInfo != null) {
            ownInfo.reduceTotalConnectionsCount();
            updateMatchesTabBadge();
        }
    }

    /**
     * A new connection also reloads the messages list.
     */
    public void increaseTotalConnectionsCount() {
        if (ownInfo != null) {
            ownInfo.increaseTotalConnectionsCount();
            updateMatchesTabBadge();
            refreshMessagesFragment();
        }
    }

    /**
     * Opens StoryActivity only when ownInfo has a non-empty success story list, passed as a
     * parcelable list extra.
     */
    public void openSuccessStories() {
        if (ownInfo != null && ownInfo.getSuccess_stories() != null && !ownInfo.getSuccess_stories().isEmpty()) {
            Intent intent = new Intent();
            intent.setClass(this, StoryActivity.class);
            intent.putParcelableArrayListExtra("com.dalvonex.app.story_items", (ArrayList) ownInfo.getSuccess_stories());
            startActivity(intent);
        }
    }

    /**
     * Runs when the selected tab is tapped again: that tab's listener scrolls its list to the top,
     * if it is registered.
     */
    private void refreshCurrentFragment() {
        switch (pagerAdapter.getTabAt(viewPager.getCurrentItem())){
            case invites:
                if (likedInterface != null) {
                    likedInterface.onScrollToTopRequested();
                }
                break;
            case discover:
                if (matchesInterface != null) {
                    matchesInterface.scrollToTop();
                }
                break;
            case menu:
                if (editFragmentInterface != null) {
                    editFragmentInterface.scrollToTop();
                }
                break;
            case explore:
                if (exploreInterface != null) {
                    exploreInterface.scrollToTop();
                }
                break;
            case matches:
                if (messagesInterface != null) {
                    messagesInterface.scrollToTop();
                }
                break;
            default:
                break;
        }
    }

    private void showFooter() {
        bottomFooterLayout.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.VISIBLE);
    }

    /**
     * The footer and the menu button always share the same visibility here.
     */
    private void setFooterVisibility(Boolean isVisible) {
        bottomFooterLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        menuButton.setVisibility(!isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Applies the footer visibility after 150 ms, from a Handler on the calling thread.
     */
    public void setFooterVisibilityDelayed(Boolean isVisible) {
        new Handler().postDelayed(() -> {
            setFooterVisibility(isVisible);
        }, 150);
    }

    /**
     * The footer and menu button are shown after 150 ms on every back press. At most one overlay
     * is closed per press; the loop stops at the first matching fragment in fragment-manager
     * order.
     */
    @Override
    public void onBackPressed() {
        new Handler().postDelayed(() -> {
            showFooter();
        }, 150);

        // With isPollShowing set, the first PollFragment is removed and the flag cleared. It
        // slides down only if the poll was shown.
        if (isPollShowing) {
            final List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof PollFragment) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    if (((PollFragment) fragment).isPollShown()) {
                        transaction.setCustomAnimations(R.anim.nothing, R.anim.slide_down);
                    }
                    transaction.remove(fragment).commit();
                    isPollShowing = false;
                    return;
                }
            }
        }

        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof PollFragment) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (((PollFragment) fragment).isPollShown()) {
                    transaction.setCustomAnimations(R.anim.nothing, R.anim.slide_down);
                }
                transaction.remove(fragment).commit();
                return;
            } else if (fragment instanceof ProfileDetailFragment) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
                transaction.remove(fragment).commit();
                profileFragment = null;
                backPressCount = 0;
                return;
            } else if ((fragment instanceof LikesViewFragment || fragment instanceof InvitationProfileFragment) && viewPager.getCurrentItem() == pagerAdapter.getPosition(BottomTab.invites)) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
                transaction.remove(fragment).commit();
                if (likedInterface != null) {
                    likedInterface.onAdapterReset();
                }
                return;

            } else if (fragment instanceof InvitationProfileFragment && viewPager.getCurrentItem() == pagerAdapter.getPosition(BottomTab.matches)) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
                transaction.remove(fragment).commit();
                return;
            } else if (fragment instanceof RoomFragment) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.nothing, R.anim.slide_down);
                transaction.remove(fragment).commit();
                return;
            } else if (fragment instanceof LikeYouFragment) {
                isLikeYouShowing = false;
            }
        }
        // With no overlay closed: while the curated view is open, the default back runs. On pager
        // item 0, the first press shows a message and the second exits with a slide-out. Any other
        // tab refreshes the profile alerts and returns to item 0.
        if (isCuratedOpen) {
            super.onBackPressed();
        } else {
            if (viewPager.getCurrentItem() == 0) {
                if (backPressCount >= 1) {
                    super.onBackPressed();
                    overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
                } else {
                    backPressCount++;
                    showMessage("Please Press Back Again");
                }
            } else {
                try {
                    Registration registration = Registration.getInstance();
                    Boolean isAddingAbout = registration.getAbout().length() != 0;
                    List<Photo> photoList = registration.getPhotoList();
                    if (ownInfo != null && ownInfoInterface != null) {
                        ownInfoInterface.updateAlerts(ownInfo.isShow_story_alert(), isAddingAbout, ownInfo.isShow_image_alert(), photoList);
                        ownInfoInterface.setRelationship(registration.isHasRelationShip());
                        ownInfoInterface.setVoicePrompt(registration.isHasVoicePrompt());
                        ownInfoInterface.setInterests(registration.isHasInterests());
                        ownInfoInterface.setTraits(registration.isHasTraits());
                        ownInfoInterface.setIceBreaker(registration.isHasIceBreaker());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                selectTab(0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 609: result of the location settings resolution dialog
        if (requestCode == 609) {
            // RESULT_CANCELED (the user declined) and any other result code pass true to
            // setLocationEnabled, so the dialog is not shown again at once.
            if (resultCode == RESULT_OK) {
                requestLocationUpdates();
            } else if (resultCode == RESULT_CANCELED) {
                setLocationEnabled(true);
            } else {
                setLocationEnabled(true);
            }
        } else if (requestCode == 9191) {
            setBackgroundState(true);
        } else if (requestCode == 11211) {
            if (resultCode == 11212) {
                if (exploreInterface != null) {
                    exploreInterface.reloadFromSearch();
                }
                if (matchesInterface != null) {
                    matchesInterface.refreshFeed();
                }
            } else if (resultCode == RESULT_OK) {
                if (exploreInterface != null) {
                    exploreInterface.reloadFromSearch();
                }
            }
        } else if (requestCode == 901 && resultCode == 902) {
            if (data != null) {
                boolean PROFILE_COMPLETED = data.getBooleanExtra("PROFILE_COMPLETED", false);
                if (ownInfo != null) {
                    if ((ownInfo.getPercentage_profile_complete() >= 100) != PROFILE_COMPLETED) {
                        setBackgroundState(false);
                    }
                } else {
                    setBackgroundState(false);
                }
            } else {
                // Without data, the profile flags are rebuilt from the edited UserModel and
                // profile model into Registration, ownInfo and the listener, then the edit
                // fragment is refreshed.
                if (ownInfo != null && ownInfoInterface != null) {
                    Registration registration = Registration.getInstance();
                    registration.setPhotoList(ProfileModelSingleton.getInstance().getProfileModel().getPhotoList());
                    registration.setHasInterests(!UserModel.getInstance().getInterests().isEmpty());
                    registration.setHasTraits(!UserModel.getInstance().getTraits().isEmpty());
                    registration.setHasIceBreaker(!UserModel.getInstance().getIntroQuestion().isEmpty());
                    Registration.updateRegistration(registration);
                    ownInfoInterface.updateAlerts(ownInfo.isShow_story_alert(), ownInfo.isHas_story(), ownInfo.isShow_image_alert(), Registration.getInstance().getPhotoList());
                    ownInfo.setHas_interests(!UserModel.getInstance().getInterests().isEmpty());
                    ownInfo.setHas_traits(!UserModel.getInstance().getTraits().isEmpty());
                    ownInfoInterface.setInterests(!UserModel.getInstance().getInterests().isEmpty());
                    ownInfoInterface.setTraits(!UserModel.getInstance().getTraits().isEmpty());
                    ownInfoInterface.setIceBreaker(!UserModel.getInstance().getIntroQuestion().isEmpty());
                }
                Logger.log("called");
                onProfileEdited();
            }

        } else if (requestCode == ActivityRequestCodes.MY_STORY_REQUEST && resultCode == ActivityRequestCodes.MY_STORY_RESULT) {
            // A returned story URL is passed to the tracker, and has_story becomes true only for a
            // non-empty URL.
            if (data != null && data.getStringExtra("data") != null && ownInfo != null) {
                String url = data.getStringExtra("data");
                analyticsTracker.updateStoryUrl(url);
                ownInfo.setShow_story_alert(ownInfo.isShow_story_alert());
                ownInfo.setHas_story(url.length() > 0);
                if (ownInfoInterface != null) {
                    ownInfoInterface.updateAlerts(ownInfo.isShow_story_alert(), ownInfo.isHas_story(), ownInfo.isShow_image_alert(), Registration.getInstance().getPhotoList());
                }
            }
        } else if (requestCode == 911 && resultCode == 912) {
            // After the menu screen, ownInfo is reloaded from AisleApplication and reapplied
            // through updateOwnInfo.
            if (data.getExtras() != null) {
                Logger.log("Updating Own Info calling on close");
                updateOwnInfo(AisleApplication.getOwnInfo());
            }
        }
        // super runs last, after this activity has handled its own codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onProfileEdited() {
        if (editFragmentInterface != null) {
            editFragmentInterface.refreshProfile();
        }
    }

    public void refreshExploreFragment() {
        if (matchesInterface != null) {
            matchesInterface.refreshOnUpdate();
        }
    }

    public void refreshInvitesFragment() {
        if (likedInterface != null) {
            likedInterface.refreshIfStale();
        }
    }

    /**
     * After the location prompt, requestLocationPermission runs again. Since the prompt was
     * already shown, a denial now reports location disabled and a grant goes on to the settings
     * check. On Android 13 and later, the notification prompt is chained 400 ms later.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            requestLocationPermission();
            new Handler().postDelayed(() -> {
                requestPermissionsIfNeeded();
            }, 400);
        } else if (requestCode == REQUEST_NOTIFICATION_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Stores whether notifications were denied. onCreate reads this value into
            // notificationPermissionDenied the next time the activity is created.
            if (hasNotificationPermission()) {
                Logger.log("Notification Permission granted");
                PrefsManager.getInstance().putBoolean("NOTIFICATION_PERMISSION_DENIED", false);
            } else {
                PrefsManager.getInstance().putBoolean("NOTIFICATION_PERMISSION_DENIED", true);
            }
        }
    }

    private void requestPermissionsIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission();
        }
    }

    /**
     * True when a running process with this package name has foreground importance. onStop uses it
     * to tell the app going to the background from another of its own screens covering this one.
     */
    private boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The permission and location flow starts on each start until a fix was delivered or a
        // profile refresh is pending.
        if (!isProfileRefreshPending && !isLocationUpdatesActive) {
            requestLocationPermission();
        }
        // A previously denied notification permission is asked again on Android 13 and later. The
        // ASKED flag is stored right away, so this retry happens at most once.
        if (notificationPermissionDenied && !notificationPermissionAsked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission();
            PrefsManager.getInstance().putBoolean("NOTIFICATION_PERMISSION_ASKED", true);
        }
    }

    @Override
    public void onStop() {
        // Any live location callback is unregistered on stop. Updates are requested again by
        // onStart only while no fix has been delivered.
        if (locationClient != null) {
            if (locationCallback != null) {
                locationClient.removeLocationUpdates(locationCallback);
                locationCallback = null;
            }
        }
        // When the whole app has left the foreground, the base's resumeSpeakerPrompt runs and the
        // next qualifying onResume performs the pending refresh.
        if (!isAppInForeground(this)) {
            resumeSpeakerPrompt();
            isPendingResume = true;
        }
        super.onStop();
    }

    public boolean isResumed2() {
        return this.isResumed3;
    }

    public void updateMenuBadge(int percentage_profile_complete) {
        updateMenuTabBadge(percentage_profile_complete);
    }
    /**
     * Redraws only the invites tab. A position of 0 is skipped. A count above 100 shows "99+" (150
     * gives "99+", 42 gives "42"), and the icon is the active one when that tab is selected.
     */
    private void updateInvitesTabBadge() {
        int position = pagerAdapter.getPosition(BottomTab.invites);
        if (tabLayout.getTabCount() >= position && position > 0) {
            View customView = tabLayout.getTabAt(position).getCustomView();

            int invitesResId = R.drawable.invite_inactive_new;
            boolean showInvitesBadge = false;
            String invitesCount = "";
            if (ownInfo != null && ownInfo.getLikesInvitesCount() > 0) {
                showInvitesBadge = true;
                invitesCount = "" + ownInfo.getLikesInvitesCount();
                if (ownInfo.getLikesInvitesCount() > 100) {
                    invitesCount = "99+";
                }
            }
            if (viewPager.getCurrentItem() == position) {
                invitesResId = R.drawable.invite_active_new;
            }
            ImageView imageView = customView.findViewById(R.id.icon);
            imageView.setImageResource(invitesResId);


            if (showInvitesBadge) {
                ((TextView) customView.findViewById(R.id.blue_text_view_invites)).setVisibility(View.VISIBLE);
                ((TextView) customView.findViewById(R.id.blue_text_view_invites)).setText(invitesCount);
            } else {
                ((TextView) customView.findViewById(R.id.blue_text_view_invites)).setVisibility(View.GONE);
            }
        }
    }
    /**
     * Redraws only the matches tab. Connection counts above 50 show "50+", for example 51 gives
     * "50+".
     */
    private void updateMatchesTabBadge() {
        int position = pagerAdapter.getPosition(BottomTab.matches);
        if (tabLayout.getTabCount() >= position && position > 0) {
            View customView = tabLayout.getTabAt(position).getCustomView();

            int chatResId = R.drawable.match_inactive;
            boolean showChatBadge = false;
            String chatCount = "";
            if (ownInfo != null && ownInfo.getTotal_connections_count() > 0) {
                showChatBadge = true;
                chatCount = "" + ownInfo.getTotal_connections_count();
                if (ownInfo.getTotal_connections_count() > 50) {
                    chatCount = "50+";
                }
            }
            if (pagerAdapter.getTabAt(viewPager.getCurrentItem()).equals(BottomTab.matches)) {
                chatResId = R.drawable.match_active;
            }
            ImageView imageView = customView.findViewById(R.id.icon);
            imageView.setImageResource(chatResId);
            if (showChatBadge) {
                ((TextView) customView.findViewById(R.id.blue_text_view)).setVisibility(View.VISIBLE);
                ((TextView) customView.findViewById(R.id.blue_text_view)).setText(chatCount);
            } else {
                ((TextView) customView.findViewById(R.id.blue_text_view)).setVisibility(View.GONE);
            }
        }
    }


    /**
     * The warning icon shows whenever the profile is less than 100 percent complete; the filled
     * icon marks the menu tab as selected.
     */
    public void updateMenuTabBadge(int percentage_profile_complete) {
        int position = pagerAdapter.getPosition(BottomTab.menu);
        if (tabLayout.getTabCount() >= position && position > 0) {
            View customView = tabLayout.getTabAt(position).getCustomView();

            int menuResId = R.drawable.menu_redesign_menu_empty;
            boolean showWarning = false;
            if (percentage_profile_complete < 100) {
                showWarning = true;
            }
            if (pagerAdapter.getTabAt(viewPager.getCurrentItem()).equals(BottomTab.menu)) {
                menuResId = R.drawable.menu_redesign_menu_filled;
            }
            ImageView imageView = (ImageView) customView.findViewById(R.id.icon);
            imageView.setImageResource(menuResId);
            if (showWarning) {
                ((ImageView) customView.findViewById(R.id.warning_icon)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) customView.findViewById(R.id.warning_icon)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Recomputes every tab's icon and badges from ownInfo. The selected tab also sets the status
     * bar colour. invitesCount starts empty for each tab, so it only ever holds that tab's own
     * count. In this method the matches badge shows the uncapped count.
     */
    public void updateTabIcons(int selectedPosition) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View customView = tabLayout.getTabAt(i).getCustomView();
            int iconResId = -1;
            boolean showConcierge = false;
            boolean showInvitesBadge = false;
            boolean showWarning = false;
            boolean showMatchesBadge = false;
            String invitesCount = "";
            switch (pagerAdapter.getTabAt(i)) {
                case explore:
                    if (selectedPosition == i) {
                        iconResId = R.drawable.star_active;
                        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                    } else {
                        iconResId = R.drawable.star_inactive;
                    }
                    checkSevenDaysDate = PrefsManager.getInstance().getString("CHECK_SEVEN_DAYS", "");
                    showConcierge = PrefsManager.getInstance().getBoolean("IS_SHOW_CONCIERGE_ICON", false);
                    break;
                case invites:
                    if (selectedPosition == i) {
                        iconResId = R.drawable.invite_active_new;
                        getWindow().setStatusBarColor(getResources().getColor(R.color.app_background));
                    } else {
                        iconResId = R.drawable.invite_inactive_new;
                    }
                    if (ownInfo != null && ownInfo.getLikesInvitesCount() > 0) {
                        showInvitesBadge = true;
                        invitesCount += ownInfo.getLikesInvitesCount();
                        if (ownInfo.getLikesInvitesCount() > 100) {
                            invitesCount = "99+";
                        }

                    }
                    break;
                case discover:
                    if (selectedPosition == i) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.app_background));
                        if (isBoostActive) {
                            iconResId = R.drawable.boost_active;
                        } else {
                            iconResId = R.drawable.home_active;
                        }
                    } else {
                        if (isBoostActive) {
                            iconResId = R.drawable.boost_inactive;
                        } else {
                            iconResId = R.drawable.home_inactive;
                        }
                    }
                    break;
                case menu:
                    if (selectedPosition == i) {
                        iconResId = R.drawable.menu_redesign_menu_filled;
                        getWindow().setStatusBarColor(getResources().getColor(R.color.app_background));
                        if (ownInfo != null && ownInfo.getPercentage_profile_complete() < 100) {
                            showWarning = true;
                        }
                    } else {
                        iconResId = R.drawable.menu_redesign_menu_empty;
                        if (ownInfo != null && ownInfo.getPercentage_profile_complete() < 100) {
                            showWarning = true;
                        }
                    }
                    break;
                case matches:
                    if (selectedPosition == i) {
                        iconResId = R.drawable.match_active;
                        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                    } else {
                        iconResId = R.drawable.match_inactive;
                    }
                    if (ownInfo != null && ownInfo.getTotal_connections_count() > 0) {
                        showMatchesBadge = true;
                        invitesCount += ownInfo.getTotal_connections_count();
                    }
                    break;
            }

            ImageView imageView = customView.findViewById(R.id.icon);
            imageView.setImageResource(iconResId);
            // Tab 0 gets only its icon; badges, the warning and the concierge flip are set up only
            // for the other tabs.
            if (i != 0) {
                if (showMatchesBadge) {
                    ((TextView) customView.findViewById(R.id.blue_text_view)).setVisibility(View.VISIBLE);
                    ((TextView) customView.findViewById(R.id.blue_text_view)).setText(invitesCount);
                } else {
                    ((TextView) customView.findViewById(R.id.blue_text_view)).setVisibility(View.GONE);
                }
                if (showInvitesBadge) {
                    ((TextView) customView.findViewById(R.id.blue_text_view_invites)).setVisibility(View.VISIBLE);
                    ((TextView) customView.findViewById(R.id.blue_text_view_invites)).setText(invitesCount);
                } else {
                    ((TextView) customView.findViewById(R.id.blue_text_view_invites)).setVisibility(View.GONE);
                }
                if (showWarning) {
                    ((ImageView) customView.findViewById(R.id.warning_icon)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) customView.findViewById(R.id.warning_icon)).setVisibility(View.GONE);
                }
                // flip the concierge icon if it was never shown or last shown more than six days ago
                if (showConcierge && iconResId == R.drawable.star_inactive) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getCheckSevenDays(HomeActivity.this).isEmpty()) {
                                flipCard(customView);
                            } else {
                                // getDaysSince returns a string that is parsed here. For example,
                                // "7" flips the card, while "6" does not.
                                int daysSince = Integer.parseInt(AppUtils.getDaysSince(getCheckSevenDays(HomeActivity.this)));
                                if (daysSince > 6) {
                                    flipCard(customView);
                                }
                            }
                        }
                    }, 400);
                }
            }
            tabLayout.getTabAt(i).setCustomView(customView);
        }
    }

    /**
     * Reads ownInfo's user id, so a token refresh must arrive after ownInfo is set.
     */
    @Override
    public void onTokenRefreshed(String token) {
        onTokenReceived(token, ownInfo.getUser_id());
    }

    public void onTokenReceived(String token, int userId) {

    }

    /**
     * Delegates the dismiss action to DismissHelper with this activity.
     */
    @Override
    public void dismissClicked() {
        DismissHelper.dismiss(this);
    }

    /**
     * GO_TO_CHAT takes priority; otherwise the type extra picks the action. The tab and
     * conversation actions run after 1500 ms, and each does nothing if its tab listener has still
     * not registered by then.
     */
    private void handleLaunchExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            boolean openChatTab = extras.getBoolean("GO_TO_CHAT", false);
            if (openChatTab) {
                new Handler().postDelayed(() -> {
                    openMatchesTab();
                }, 1500);
            } else {
                String type = extras.getString("type");
                String title = extras.getString("TITLE");
                int conversationId = extras.getInt("CONVERSATION_ID");
                String username = extras.getString("REF");
                String avatar = extras.getString("AVATAR");
                if (type != null && !type.isEmpty()) {
                    if (type.equals("deep_link")) {
                        String url_title = extras.getString("title");
                        String url = extras.getString("url");
                        if (url != null && !url.isEmpty() && url_title != null) {
                            openWebPage(url_title, url);
                        }
                    } else if (type.equals("deep_link_out")) {
                        String url = extras.getString("url");
                        if (url != null && !url.isEmpty() && url.contains("http")) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            finish();
                        }
                    } else if (type.equals("message")) {
                        new Handler().postDelayed(() -> {
                            openMessageConversation(conversationId, title, username, avatar);
                        }, 1500);
                    } else if (type.equals("invitation") || type.equals("likes")) {
                        new Handler().postDelayed(() -> {
                            openInvitesTab();
                        }, 1500);
                    } else if (type.equals("discover")) {
                        new Handler().postDelayed(() -> {
                            openDiscoverTab();
                        }, 1500);
                    }
                }
            }
        }
    }

    /**
     * Switches to the matches tab when messages are registered. A conversation opens only for an
     * id above 0, and a missing CONVERSATION_ID reads as 0, so only the tab changes.
     */
    private void openMessageConversation(int conversationId, String title, String username, String avatar) {
        if (messagesInterface != null) {
            selectBottomTab(BottomTab.matches);
            if (conversationId > 0) {
                messagesInterface.openNewConversation(title, conversationId, username, avatar);
            }
        }
    }

    private void openInvitesTab() {
        if (likedInterface != null) {
            selectBottomTab(BottomTab.invites);
        }
    }

    private void openDiscoverTab() {
        if (exploreInterface != null) {
            selectBottomTab(BottomTab.discover);
        }
    }

    private void openMatchesTab() {
        if (messagesInterface != null) {
            selectBottomTab(BottomTab.matches);
        }
    }

    /**
     * Opens the URL in GenericWebViewActivity with its title, marked as not coming from a profile.
     * Nothing happens if either value is null.
     */
    private void openWebPage(String url_title, String url) {
        Intent intent = new Intent();
        if (url_title != null && url != null) {
            intent.setClass(this, GenericWebViewActivity.class);
            intent.putExtra("ACB_TITLE", url_title);
            intent.putExtra("data", url);
            intent.putExtra("IS_FROM_PROFILE", false);
            startActivity(intent);
        }
    }

}
