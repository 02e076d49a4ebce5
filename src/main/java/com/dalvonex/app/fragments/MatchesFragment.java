/*
 * Runs the matches tab: a MatchesPresenter fetches profiles and live-room data, and its
 * MatchesView callbacks fill lists that the fragment shows one profile card at a time, or replace
 * with an empty-state panel once the list is used up. Each card goes through showProfileCard,
 * which opens a PollFragment for entries carrying add info and otherwise calls the inherited
 * showProfile; close, chat and dismissal callbacks advance by removing the head of the active
 * list. A second strand keeps liveUsers and opens, switches or minimises audio rooms through the
 * hosting AudioBaseActivity, gated on the record-audio permission. onCreateView builds the
 * presenter that most other methods call, so it must run before them.
 */
package com.dalvonex.app.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.activity.AudioBaseActivity;
import com.dalvonex.app.activity.AutoPopupActivity;
import com.dalvonex.app.activity.HomeActivity;
import com.dalvonex.app.activity.SettingsActivity;
import com.dalvonex.app.audio.RoomFragment;
import com.dalvonex.app.concierge.MatchesHeaderFragment;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.LiveSettings;
import com.dalvonex.app.models.entities.LiveUser;
import com.dalvonex.app.models.entities.MatchesUserHash;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.Photo;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.entities.SettingsModel;
import com.dalvonex.app.models.entities.SuggestionState;
import com.dalvonex.app.models.enums.AddType;
import com.dalvonex.app.models.enums.BottomTab;
import com.dalvonex.app.models.enums.BuyVipFrom;
import com.dalvonex.app.models.enums.ProfileTransition;
import com.dalvonex.app.models.enums.TopBar;
import com.dalvonex.app.models.responses.GridUserResponse;
import com.dalvonex.app.models.responses.PaymentInfoResponse;
import com.dalvonex.app.survey.SurveyActivity;
import com.squareup.picasso.Picasso;
import android.transition.Slide;
import android.transition.TransitionManager;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.AccountActivationDialog;
import unnamed.AisleApiService;
import app.util.AppUtils;
import unnamed.CircleTransform;
import androidx.core.content.ContextCompat;
import unnamed.ConfirmDialog2;
import unnamed.JoinRoomResponse;
import unnamed.MatchesEventsInterface;
import unnamed.MatchesPresenter;
import unnamed.MatchesView;
import unnamed.MessageDialog;
import unnamed.PrefsManager;
import unnamed.ScreenDimens;
import androidx.fragment.app.FragmentTransaction;

public class MatchesFragment extends ProfileBaseFragment implements MatchesView, MatchesEventsInterface {

    /**
     * Epoch milliseconds of the last full fetch, set in onCreateView and by refreshIfStale;
     * refreshIfStale compares it with ScreenDimens.refreshInterval, and a value of 0 never counts
     * as stale.
     */
    public long lastRefreshTime;

    @BindView(R.id.empty_for_you) public RelativeLayout emptyForYou;
    @BindView(R.id.empty_list_top_bar) public LinearLayout emptyListTopBar;
    @BindView(R.id.error_view) public LinearLayout errorView;
    @BindView(R.id.profile_rv) public RecyclerView profileRv;
    @BindView(R.id.reset_two) public RelativeLayout resetTwo;
    @BindView(R.id.scrolling_image_parent) public CardView scrollingImageParentView;
    @BindView(R.id.stack_empty_message) public TextView stackEmptyMessage;
    @BindView(R.id.go_to_for_you) public Button stackGoForYouTabButton;
    @BindView(R.id.stack_empty_title) public TextView stackEmptyTitleView;
    @BindView(R.id.global_update_pref) public Button stackUpdateGlobalPrefButton;
    @BindView(R.id.stack_empty_image) public ImageView stackEmptyImage;
    /**
     * Cleared and then replaced by the response's avatar list in onUserResponseLoaded, so after a
     * response it may be the response's own list object.
     */
    public List<String> matchesAvatars;
    /**
     * The For You stack: index 0 is the card on screen, and advancing removes that entry before
     * the new head is shown.
     */
    public List<GridUserModel> matchesList;
    /**
     * Read only by showNextProfile for the global tab; while it is null or empty that tab falls
     * straight to the no-profiles panel.
     */
    public List<GridUserModel> globalUsersList;

    /**
     * Created in onCreateView and released in onDestroy, so calls that reach it must come between
     * those two.
     */
    public MatchesPresenter matchesPresenter;
    public boolean isSwitchingTab = false;

    /**
     * Guards the complete-profile dialog so it appears at most once per fragment instance, on top
     * of the stored preference flag.
     */
    public boolean completeProfileDialogShown = false;
    public boolean isFirstLoad = true;
    /**
     * For You starts as having profiles; the other tabs start as empty until their state is set.
     * currentSuggestionState reads these for the non-For-You tabs.
     */
    public SuggestionState forYouSuggestionState = SuggestionState.PROFILES_EXISTS;
    public SuggestionState onlineSuggestionState = SuggestionState.NO_PROFILES_LEFT;
    public SuggestionState globalSuggestionState = SuggestionState.NO_PROFILES_LEFT;
    public SuggestionState newUsersSuggestionState = SuggestionState.NO_PROFILES_LEFT;
    public TopBar currentTopBar = TopBar.forYou;

    /**
     * Saved in onAttach and later cast to HomeActivity or AudioBaseActivity, so the host must be
     * of those types for the room and dialog paths.
     */
    public Context attachedContext;

    public OwnInfo ownInfo2;

    /**
     * Set by onActivityResult and consumed in onResume only once liveUsers has entries, so it
     * stays set across resumes until rooms have loaded.
     */
    public boolean needsRoomRefresh;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to
     * resume a room join.
     */
    private static final int ACTION_RECORD = 22;
    /**
     * The room to open once the mic permission is granted; joinRoom sets it just before requesting
     * the permission.
     */
    public LiveUser pendingRoomUser;

    /**
     * Replaced wholesale by onLiveUsersLoaded and keyed by room id; the lookup methods iterate it
     * directly, so they are meant to run after rooms have loaded.
     */
    public List<LiveUser> liveUsers;

    /**
     * Entries with add info open a PollFragment sliding up into HomeActivity's frame_layout, and
     * its destroy listener feeds the same model to onAddInfoDismissed so the stack moves on; other
     * entries go to the base showProfile with no extra argument.
     */
    private void showProfileCard(final GridUserModel gridUserModel, ProfileTransition transition, int viewsLeft) {
        if (gridUserModel.getAddInfo() != null) {
            PollFragment fragment = new PollFragment();
            fragment.setAddInfo(gridUserModel.getAddInfo());
            fragment.setDestroyListener(() -> onAddInfoDismissed(gridUserModel));
            FragmentTransaction transaction =
                    ((HomeActivity)attachedContext)
                            .getSupportFragmentManager()
                            .beginTransaction()
                            ;
            transaction.setCustomAnimations(R.anim.slide_up, R.anim.nothing);
            transaction.replace(R.id.frame_layout, fragment);
            transaction.commit();
        } else {
            showProfile(gridUserModel, transition, null);
        }
    }

    /**
     * For You always maps to WIDEN_PREFERENCES whatever its field holds; global, online and
     * new-users return their field, with null, like a null or unmatched top bar, becoming
     * NO_PROFILES_LEFT.
     */
    private SuggestionState currentSuggestionState() {
        if (currentTopBar != null) {
            switch (currentTopBar) {
                case forYou:
                    return SuggestionState.WIDEN_PREFERENCES;
                case global:
                    return globalSuggestionState == null ? SuggestionState.NO_PROFILES_LEFT : globalSuggestionState;
                case online:
                    return onlineSuggestionState == null ? SuggestionState.NO_PROFILES_LEFT : onlineSuggestionState;
                case newUsers:
                    return newUsersSuggestionState == null ? SuggestionState.NO_PROFILES_LEFT : newUsersSuggestionState;
            }
        }
        return SuggestionState.NO_PROFILES_LEFT;
    }

    /**
     * Called when a chat is opened from a card: drops that card, shows the next and reselects the
     * matches bottom tab in HomeActivity.
     */
    private void advanceToNextProfile() {
        showNextProfile(true);
        ((HomeActivity) getActivity()).selectBottomTab(BottomTab.matches);
    }

    /**
     * Picks the list for the current tab; only global uses globalUsersList, every other tab uses
     * matchesList. With removeFirst the shown head is dropped first: a list of 3 becomes 2 and the
     * new head is shown, while a list of 1 becomes empty and the no-profiles panel appears. With
     * false the current head is shown again, which tab switches and payment completion rely on.
     */
    private void showNextProfile(boolean removeFirst) {
        List<GridUserModel> listToUse = matchesList;
        switch (currentTopBar) {
            case forYou:
                listToUse = matchesList;
                break;
            case global:
                listToUse = globalUsersList;
                break;
        }
        if (listToUse != null && listToUse.size() > 0) {
            if (removeFirst) {
                listToUse.remove(0);
            }
            if (listToUse.size() > 0) {
                profileRv.setVisibility(View.VISIBLE);
                emptyMatchesScreen.setVisibility(View.GONE);
                showProfileCard(listToUse.get(0), ProfileTransition.bottom, listToUse.size());
                return;
            }
        }
        showNoProfiles();
    }

    private void showPassingAnimation() {
        showActionAnimation(R.drawable.passing_animation, "");
    }

    /**
     * Reached from the delayed Handler in onAddInfoDismissed and runs the passing animation
     * through the activity's UI thread.
     */
    private void showPassingAnimationLater() {
        getActivity().runOnUiThread(this::showPassingAnimation);
    }

    /**
     * Image-type add info, matched against AddType.image.name(), plays the passing animation after
     * 300 ms and leaves the list as it is; any other type removes the head and shows the next card
     * at once.
     */
    private void onAddInfoDismissed(final GridUserModel gridUserModel) {

        if (gridUserModel.getAddInfo().getAddType().equals(AddType.image.name())) {
            new Handler().postDelayed(this::showPassingAnimationLater, 300);
        } else {
            showNextProfile(true);
        }
    }

    private void initViews() {
    }

    /**
     * With an active account and an existing API service instance the first fetch starts;
     * otherwise the deactivate overlay is shown, the error view hidden and HomeActivity flagged
     * deactivated with its background state on. Exceptions are printed and swallowed, and polling
     * is stopped afterwards on every path.
     */
    private void initLiveUsers() {
        try {
            if (AppUtils.isAccountActive() && AisleApiService.getInstance() != null) {
                matchesPresenter.fetchMatches(null);
            } else {
                deactivateView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                ((HomeActivity) getActivity()).setDeactivated(true);
                ((HomeActivity) getActivity()).setBackgroundState(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        matchesPresenter.stopPolling();
    }

    @Override
    public void onRefreshed(boolean showNarrowIntro) {
    }


    /**
     * Shows the global-tab hint once, tracked by the GLOBAL_TAB_SHOWN preference. The flag is
     * written only after show returns without throwing, so a failed show lets the hint try again
     * on the next switch.
     */
    private void showGlobalTabHint() {
        if (PrefsManager.getInstance().getBoolean("GLOBAL_TAB_SHOWN", false)) {
            return;
        }
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.setContent("Here’s where you can meet desis from around the world.", "Ok, Got It!", "");
        try {
            messageDialog.show(getActivity().getSupportFragmentManager(), "");
            PrefsManager.getInstance().putBoolean("GLOBAL_TAB_SHOWN", true);
        } catch (Exception ignored) {}
    }

    /**
     * The For You top-bar button and the empty panel's go_to_for_you button both select For You;
     * any other bound view selects global. Tapping the tab already shown only scrolls to the top.
     * Otherwise the new tab's head is redisplayed without removing anything.
     */
    @OnClick
    public void onTopBarClicked(View v) {
        TopBar oldTopBar = currentTopBar;
        boolean isForYou = v.getId() == R.id.top_bar_for_you;
        if (v.getId() == R.id.top_bar_for_you || v.getId() == R.id.go_to_for_you) {
            currentTopBar = TopBar.forYou;
        } else {
            currentTopBar = TopBar.global;
        }
        if (oldTopBar.equals(currentTopBar)) {
            scrollToTop();
            return;
        }
        showNextProfile(false);

        if (currentTopBar != null && currentTopBar.equals(TopBar.global)) {
            showGlobalTabHint();
        }
        // The empty-panel button changes the tab without touching the header, so every
        // MatchesHeaderFragment in the activity is told to select For You too.
        if (v.getId() == R.id.go_to_for_you && getActivity() != null) {
            List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof MatchesHeaderFragment) {
                    ((MatchesHeaderFragment) fragment).selectForYouTab();
                }
            }
        }
    }

    @Override
    public void scrollToTop() {
        profileRv.scrollToPosition(0);
    }

    /**
     * HAS_SUBSCRIPTION is true only when own info has loaded and it carries an active plan type.
     */
    @OnClick
    public void openPerf() {
        Intent intent = new Intent();
        intent.putExtra("HAS_SUBSCRIPTION", ownInfo2 != null && ownInfo2.getActive_plan_type() != null);
        intent.setClass(getActivity(), SettingsActivity.class);
        startActivity(intent);
    }

    public void onRoomClicked(int roomId) {
        openRoomById(roomId);
    }


    @Override
    public void showEmpty() {
        resetProfileHeader();
        profileRv.setVisibility(View.GONE);
        scrollingImageParentView.setVisibility(View.GONE);
    }

    /**
     * Opens the activation dialog in paused mode; its listener only forwards pauseAccount to the
     * presenter. Exceptions from show, such as the fragment manager refusing after state is saved,
     * are swallowed and the dialog is skipped.
     */
    @Override
    public void activateAccount() {
        AccountActivationDialog accountActivationDialog = new AccountActivationDialog();
        accountActivationDialog.setAccountPaused(true);
        accountActivationDialog.setListener(new AccountActivationDialog.AccountActivationListener() {
            @Override
            public void pauseAccount() {
                matchesPresenter.pauseAccount();
            }

        });
        accountActivationDialog.setCancelable(true);
        try {
            accountActivationDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {}
    }

    @Override
    public void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Runs the base activation first, then prompts with the activation dialog.
     */
    @Override
    public void activateView() {
        super.activateView();
        activateAccount();
    }

    @Override
    public void hideShimmer(){
        shimmerLayout.setVisibility(View.GONE);
    }

    /**
     * A tag matches when it equals "room" plus a live user's ref: ref "abc" matches tag "roomabc".
     */
    private boolean isRoomTagged(String roomTag) {
        for (LiveUser liveUser : liveUsers) {
            if (("room" + liveUser.getRef()).equals(roomTag)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Warms Picasso's cache for at most the first four photos: with six photos only indices 0 to 3
     * are fetched, and a null or empty list fetches nothing.
     */
    private void prefetchPhotos(List<Photo> photos) {
        if (photos != null) {
            if (photos.size() > 0) {
                Picasso.get().load(photos.get(0).getPhoto()).fetch();
            }
            if (photos.size() > 1) {
                Picasso.get().load(photos.get(1).getPhoto()).fetch();
            }
            if (photos.size() > 2) {
                Picasso.get().load(photos.get(2).getPhoto()).fetch();
            }
            if (photos.size() > 3) {
                Picasso.get().load(photos.get(3).getPhoto()).fetch();
            }
        }
    }

    /**
     * Loads the first photo with a circular crop; any exception, such as a missing photo list or
     * an empty one, leaves the image view as it was.
     */
    private void loadFirstPhoto(ImageView imageView, final GridUserModel gridUserModel) {
        try {
            Picasso.get().load(gridUserModel.getPhotos().get(0).getPhoto()).transform(new CircleTransform()).centerCrop().fit().into(imageView);

        } catch (Exception ignored) {

        }
    }

    /**
     * Registers the card callbacks with the base fragment: likes and invitations refresh
     * HomeActivity's lists, an opened chat or a closed card removes the current card and shows the
     * next, and premium purchase is routed to HomeActivity.
     */
    private void setupProfileCallbacks() {
        setListener(new ProfileBaseFragment.ProfileFragmentInterface() {
            @Override
            public void onLikeSent() {
                ((HomeActivity)getActivity()).refreshLikeFragments();
            }

            @Override
            public void onChatOpened() {
                advanceToNextProfile();
            }

            @Override
            public void onInvitationActioned() {
                ((HomeActivity)getActivity()).refreshInvitesFragment();
            }

            @Override
            public void onProfileActioned(String ref) {

            }

            @Override
            public void onCloseFromPosition(int position) {
                showNextProfile(true);
            }

            // The pager start type is set before the purchase flow starts, and the flow is tagged
            // with matches_tab.
            @Override
            public void onBuyPremium(String vipStartType) {
                ((HomeActivity)getActivity()).setVipPagerStartType(vipStartType);
                ((HomeActivity)getActivity()).startPremiumPurchase(BuyVipFrom.matches_tab.name());
            }

            @Override
            public void onPositionChanged(int position) {
            }
        });
    }

    /**
     * For You and the other tabs use different panels. For You hides the cards unless its state is
     * WIDEN_PREFERENCES, then slides in the For You empty panel. Other tabs show the top-bar
     * panel, whose text and buttons depend on currentSuggestionState.
     */
    private void showNoProfiles() {
        hideScrollingImage(false);
        scrollingImageParentView.setVisibility(View.GONE);
        emptyMatchesScreen.setVisibility(View.VISIBLE);
        if (currentTopBar.equals(TopBar.forYou)) {
            if (forYouSuggestionState != null && forYouSuggestionState.equals(SuggestionState.WIDEN_PREFERENCES)) {}
            else {
                showEmpty();
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The runnable reads historyEvents when it runs, 400 ms after
                                // posting, so changes made in that window are included in the
                                // logged status_array.
                                HashMap<String, Object> eventParams = new HashMap<>();
                                eventParams.put("status_array", historyEvents);
                                matchesPresenter.logEvent(eventParams);
                            }
                        },
                        400);
            }
            refreshEmptyState();
            profileRv.setVisibility(View.GONE);
            showEmptyView(true);
        } else {
            profileRv.setVisibility(View.GONE);
            SuggestionState state = currentSuggestionState();
            // NO_PROFILES_LEFT or PROFILES_EXISTS gives the come-back-tomorrow text with a button
            // back to For You; any other state, such as WIDEN_PREFERENCES, shows the reset row and
            // the update-preferences button.
            if (state.equals(SuggestionState.PROFILES_EXISTS)
                    || state.equals(SuggestionState.NO_PROFILES_LEFT)) {
                stackEmptyImage.setImageResource(R.drawable.outofprofiles_illustration);
                stackEmptyTitleView.setText("That’s all we’ve got \nhere for today.");
                stackEmptyMessage.setText("Come back tomorrow.");
                resetTwo.setVisibility(View.GONE);
                stackGoForYouTabButton.setVisibility(View.VISIBLE);
                stackUpdateGlobalPrefButton.setVisibility(View.GONE);
            } else {
                stackEmptyImage.setImageResource(R.drawable.outofprofiles_illustration);
                stackEmptyTitleView.setText("That’s all we’ve got \nhere for now.");
                stackEmptyMessage.setText("Come back later or update your preferences.");
                resetTwo.setVisibility(View.VISIBLE);
                stackGoForYouTabButton.setVisibility(View.GONE);
                stackUpdateGlobalPrefButton.setVisibility(View.VISIBLE);
            }
            showEmptyView(false);
        }
    }

    /**
     * Both panels are hidden first so the transition starts from a known state. The delayed
     * transition is begun on the panel about to appear, so its change to visible slides up from
     * the bottom over 350 ms. Exactly one panel ends visible.
     */
    private void showEmptyView(boolean forYou) {
        emptyForYou.setVisibility(View.GONE);
        emptyListTopBar.setVisibility(View.GONE);
        int duration = 350;
        TransitionManager.beginDelayedTransition(forYou ? emptyForYou : emptyListTopBar,
                (new Slide(Gravity.BOTTOM)).setDuration(duration));
        emptyForYou.setVisibility(forYou ? View.VISIBLE : View.GONE);
        emptyListTopBar.setVisibility(!forYou ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshEmptyState() {
    }

    /**
     * On confirm, API 23 and later (where runtime permissions exist) opens this app's details
     * screen in system settings; older versions open the location source settings. The dialog is
     * shown through the AudioBaseActivity fragment manager, and any failure there, including the
     * cast, is swallowed.
     */
    private void showMicPermissionDialog() {
        ConfirmDialog2 dialog = new ConfirmDialog2();
        dialog.setContent("", "We require you to enable mic and speaker permissions for voice-only conversations.", "Enable", "Close");
        dialog.setListener(new ConfirmDialog2.ConfirmListener() {
            @Override public void onConfirm() {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", attachedContext.getPackageName(), null);
                    intent.setData(uri);
                    attachedContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    attachedContext.startActivity(intent);
                }
            }
            @Override public void onCancel() { }
        });
        try {
            dialog.show(((AudioBaseActivity) attachedContext).getSupportFragmentManager(), "");
        } catch (Exception e) {}
    }

    @Override
    public void showFemaleList(List<GridUserModel> gridUserModels) {
        ((HomeActivity)getActivity()).showCuratedProfiles(gridUserModels);
    }

    /**
     * 1131/1132 asks for the first live room to be rejoined on a later onResume call. 1323/1324 is the
     * answer from the auto popup started below with 1323, and expects data with extras.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1131 && resultCode == 1132) {
            needsRoomRefresh = true;
        }
        if (resultCode == 1232) {
            if (requestCode == 1231) {
                if (data != null && data.getExtras() != null && data.getExtras().getString("TOP_BAR_CLICKED", null) != null) {
                    String topBarClicked = data.getExtras().getString("TOP_BAR_CLICKED");
                    if (topBarClicked == null) {
                        return;
                    }
                    switch (topBarClicked) {
                        case "top_bar_for_you":
                            break;
                        case "top_bar_global":
                            break;
                    }
                }
            }
        }

        // A popup answer carrying update_own_info clears HomeActivity's background state.
        if (requestCode == 1323 && resultCode == 1324 && data.getExtras().containsKey("update_own_info")) {
            ((HomeActivity) getActivity()).setBackgroundState(false);
        }
    }

    public void checkLiveUsersEmpty() {
        if (matchesPresenter != null) {
            List<LiveUser> currentUsers = liveUsers;
            if (currentUsers != null) {
                currentUsers.isEmpty();
            }
        }
    }

    /**
     * Registers this fragment as HomeActivity's matches event receiver, so the host must be a
     * HomeActivity.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
        ((HomeActivity) getActivity()).setMatchesEventsInterface(this);
    }

    /**
     * The order matters: the base view is built first so the bound views exist; the timestamp is
     * set before the first fetch so refreshIfStale waits a full interval; callbacks are set before
     * any card can show; the presenter is built with the current mic permission before
     * initLiveUsers uses it. The empty screen stays visible until matches arrive.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseView = super.onCreateView(inflater, container, savedInstanceState);
        setHideTopBar(true);
        setShowMatchesHeader(true);
        lastRefreshTime = System.currentTimeMillis();
        setupLayout();
        setupProfileCallbacks();
        matchesAvatars = new ArrayList<>();
        matchesPresenter = new MatchesPresenter(this, hasRecordPermission(Manifest.permission.RECORD_AUDIO, 22));
        initLiveUsers();
        initViews();
        emptyMatchesScreen.setVisibility(View.VISIBLE);
        return baseView;
    }

    /**
     * Checks the permission against attachedContext without prompting, so it needs onAttach to
     * have run.
     */
    public boolean hasRecordPermission(String record, int askPermission) {
        return ContextCompat.checkSelfPermission(attachedContext, record) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The presenter is released before the base teardown.
     */
    @Override
    public void onDestroy() {
        matchesPresenter.release();
        super.onDestroy();
    }

    // Reloads matches once the refresh interval has passed, unless the user is in a room session
    @Override public void refreshIfStale() {
        long now = System.currentTimeMillis();
        // All conditions must hold: a set timestamp older than the interval, a host that is an
        // AudioBaseActivity, and no room session in progress.
        if (lastRefreshTime > 0 && (now - lastRefreshTime) > ScreenDimens.refreshInterval && getActivity() != null && getActivity() instanceof AudioBaseActivity && !((AudioBaseActivity) getActivity()).isInRoomSession()) {
            // The permission is read again so the presenter sees any change made since it was
            // built.
            matchesPresenter.setRecordPermission(hasRecordPermission(Manifest.permission.RECORD_AUDIO, 22));
            matchesPresenter.fetchMatches(null);
            // Only this path moves the timestamp, so the interval counts from the last stale
            // refresh; refreshMatches and reloadButton fetch without resetting it.
            lastRefreshTime = now;
        } else if ((liveUsers != null && liveUsers.size() > 0) && getActivity() instanceof AudioBaseActivity) {
            ((AudioBaseActivity) getActivity()).getCurrentRoomId();
        }
    }

    @Override
    public void refreshMatches() {
        matchesPresenter.fetchMatches(null);
    }

    /**
     * Returns the first entry with the given room id, or null when none matches.
     */
    public LiveUser findLiveUserByRoomId(int i) {
        for (LiveUser liveUser : liveUsers) {
            if (liveUser.getRoom_id() == i) {
                return liveUser;
            }
        }
        return null;
    }

    /**
     * Updates only the first entry with the room id. The user's own room is marked not live. With
     * a response, break-the-ice is copied only when present and speaker info is always replaced,
     * even with null; without one, speaker info is cleared only when it names the user.
     */
    public void updateJoinedRoom(JoinRoomResponse joinRoomResponse, int room_id) {
        for (LiveUser liveUser : liveUsers) {
            if (liveUser.getRoom_id() == room_id) {
                if (AppUtils.isOwnUser(liveUser.getUser_id())) {
                    liveUser.setIs_live(false);
                }
                if (joinRoomResponse != null) {
                    if (joinRoomResponse.getBreakTheIce() != null) {
                        liveUser.setBreak_the_ice(joinRoomResponse.getBreakTheIce());
                    }
                    liveUser.setSpeakerInfo(joinRoomResponse.getSpeakerInfo());
                }
                else if (liveUser.getSpeakerInfo() != null && AppUtils.isOwnUser(liveUser.getSpeakerInfo().getUserId())) {
                    liveUser.setSpeakerInfo(null);
                }
                break;
            }
        }
    }

    /**
     * An inactive account gets the activation dialog; an active one refetches matches.
     */
    public void checkAccountActive() {
        if (!AppUtils.isAccountActive()) {
            activateAccount();
        } else {
            refreshMatches();
        }
    }

    @Override public void onProfileActivated() {
        activateProfile();
    }

    /**
     * Redraws the current head card of the active tab without removing it.
     */
    public void onPaymentCompleted(String upgradeType) {
        showNextProfile(false);
    }

    /**
     * Sends the first room with the id through joinRoom's resume and permission checks; no match
     * does nothing.
     */
    public void openRoomById(int roomId) {
        for (LiveUser liveUser : liveUsers) {
            if (liveUser.getRoom_id() == roomId) {
                joinRoom(liveUser);
                break;
            }
        }
    }

    /**
     * Besides the base loading state, also lowers HomeActivity's invitation count.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        ((HomeActivity)getActivity()).reduceInvitationsCount();
    }

    @Override
    public void showError() {
        errorView.setVisibility(View.VISIBLE);
        refreshEmptyState();
    }

    /**
     * Persists the activated profile state in Registration, clears HomeActivity's deactivated
     * flag, refreshes the activity, hides the deactivate overlay and fetches matches again.
     */
    @Override public void activateProfile() {
        Registration registration = Registration.getInstance();
        registration.setProfile_state("activated");
        Registration.updateRegistration(registration);
        ((HomeActivity) getActivity()).setDeactivated(false);
        ((HomeActivity) getActivity()).refreshAfterResume();
        deactivateView.setVisibility(View.GONE);
        matchesPresenter.fetchMatches(null);
    }

    /**
     * A null liveSettings keeps the stored settings. When rooms exist and the host is an
     * AudioBaseActivity, the pusher is connected; if the first entry is the user's own live room
     * and speaker info came with it, that room is joined. Otherwise, while in a room with id above
     * 0, the mini view is shown if that room is still listed, else the room fragment is hidden. A
     * null or empty list only replaces the field.
     */
    @Override public void onLiveUsersLoaded(List<LiveUser> liveUsers, LiveSettings liveSettings, JoinRoomResponse speakerInfo, boolean nextCalled) {
        this.liveUsers = liveUsers;

        if (liveSettings != null) {
            LiveSettings.setLiveSettings(liveSettings);
        }
        List<LiveUser> currentUsers = this.liveUsers;

        if (currentUsers != null && !currentUsers.isEmpty() && getActivity() instanceof AudioBaseActivity) {
            ((AudioBaseActivity) getActivity()).connectPusher();
            if (AppUtils.isOwnUser(liveUsers.get(0).getUser_id()) && liveUsers.get(0).isIs_live() && speakerInfo != null) {
                LiveUser ownLiveUser = liveUsers.get(0);
                ((AudioBaseActivity)getActivity()).joinRoom(speakerInfo, ownLiveUser.getRoom_id(), ownLiveUser.getAvatar(), ownLiveUser.getUser_id(), ownLiveUser.getRoom_owner_first_name(), false);
            } else {
                int roomId = ((AudioBaseActivity) getActivity()).getCurrentRoomId();
                if (roomId > 0) {
                    for (LiveUser liveUser : this.liveUsers) {
                        if (roomId == liveUser.getRoom_id()) {
                            ((AudioBaseActivity) getActivity()).showRoomMini();
                            return;
                        }
                    }
                    ((AudioBaseActivity) getActivity()).hideRoomFragment();
                }
            }
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs only for the record request with a pending room, and confirms the grant by checking
        // the permission again rather than reading grantResults values; it then makes the same
        // switch-or-open choice as joinRoom.
        if (requestCode == ACTION_RECORD && pendingRoomUser != null && grantResults.length > 0 && hasRecordPermission(Manifest.permission.RECORD_AUDIO, 22)) {
            if (((AudioBaseActivity) attachedContext).isInRoomSession() && !((AudioBaseActivity) attachedContext).isInRoom(pendingRoomUser.getRoom_id())) {
                confirmSwitchRoom(pendingRoomUser);
            } else {
                openRoom(pendingRoomUser);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Replaces the frame_layout content with a RoomFragment tagged "RoomFragment", sliding up on
     * entry and down on exit; its room listener does nothing.
     */
    private void openRoom(LiveUser liveUser) {
        RoomFragment roomFragment = new RoomFragment();
        roomFragment.setLiveUser(liveUser);
        roomFragment.setRoomListener(() -> {});
        FragmentTransaction transaction =
                ((AudioBaseActivity)attachedContext)
                        .getSupportFragmentManager()
                        .beginTransaction()
                        ;
        transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down);
        transaction.replace(R.id.frame_layout, roomFragment, "RoomFragment");
        transaction.commit();
    }

    /**
     * The first switch asks for confirmation, and confirming hands the room to the activity and
     * stores SWITCH_ROOM_SHOWN, so later switches go straight through. Cancel leaves the current
     * room as it is.
     */
    private void confirmSwitchRoom(LiveUser pendingRoomUser) {
        if (!PrefsManager.getInstance().getBoolean("SWITCH_ROOM_SHOWN", false)) {
            ConfirmDialog2 confirmDialog = new ConfirmDialog2();
            confirmDialog.setContent("", "You are about to exit the room and enter a new one. Would you like to proceed?", "Enter", "Close");
            confirmDialog.setListener(new ConfirmDialog2.ConfirmListener() {
                @Override public void onConfirm() {
                    ((AudioBaseActivity) attachedContext).onRoomJoinedByUser(pendingRoomUser);
                    PrefsManager.getInstance().putBoolean("SWITCH_ROOM_SHOWN", true);
                }
                @Override public void onCancel() { }
            });
            try {
                confirmDialog.show(((AudioBaseActivity) attachedContext).getSupportFragmentManager(), "");
            } catch (Exception ignored) { }
        } else {
            ((AudioBaseActivity) attachedContext).onRoomJoinedByUser(pendingRoomUser);
        }
    }

    /**
     * Does nothing unless the host is a resumed AudioBaseActivity. With the mic permission it asks
     * before leaving a different room, or opens the room directly. Without it, the user's own room
     * still opens when there is no session or it is already that room; otherwise the rationale
     * dialog shows, or the room is stored in pendingRoomUser and the permission requested, with
     * onRequestPermissionsResult finishing the join.
     */
    public void joinRoom(final LiveUser liveUser) {
        if (attachedContext instanceof AudioBaseActivity) {
            if (!((AudioBaseActivity) attachedContext).isResumed()) {
                return;
            }
            if (hasRecordPermission(Manifest.permission.RECORD_AUDIO, 22)) {
                if (((AudioBaseActivity) attachedContext).isInRoomSession() && !((AudioBaseActivity) attachedContext).isInRoom(liveUser.getRoom_id())) {
                    confirmSwitchRoom(liveUser);
                } else {
                    openRoom(liveUser);
                }
            } else {
                if (AppUtils.isOwnUser(liveUser.getUser_id())) {
                    if (!((AudioBaseActivity) attachedContext).isInRoomSession() || ((AudioBaseActivity) attachedContext).isInRoom(liveUser.getRoom_id())) {
                        openRoom(liveUser);
                        return;
                    }
                }
                if (((AudioBaseActivity) attachedContext).shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    showMicPermissionDialog();
                } else {
                    pendingRoomUser = liveUser;
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, ACTION_RECORD);
                }
            }
        }
    }

    /**
     * Null arguments, a null list or no room-id match do nothing. On a match, showAnim is
     * evaluated on the entry before updateInfo merges the new data, so its answer reflects the
     * state before the change.
     */
    public void updateLiveUser(LiveUser liveUser, boolean justUpdate) {
        if (liveUser == null) {
            return;
        }
        if (liveUsers == null) {
            return;
        }
        for (int i = 0; i < liveUsers.size(); i++) {
            LiveUser existing = liveUsers.get(i);
            if (existing.getRoom_id() == liveUser.getRoom_id()) {
                boolean shouldAnim = existing.showAnim(liveUser);
                existing.updateInfo(liveUser);
                if (shouldAnim) {
                    MediaPlayer mp = MediaPlayer.create(attachedContext, R.raw.notification_sound);
                    // The player releases itself when the sound finishes, so no reference is kept.
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();
                }
                // A full update also joins the room when the change triggered the sound and the
                // incoming data carries speaker info; justUpdate only refreshes the entry.
                if (!justUpdate) {
                    if (shouldAnim && liveUser.getSpeakerInfo() != null) {
                        joinRoom(liveUsers.get(i));
                    }
                }
                return;
            }
        }
    }

    /**
     * A null response is ignored; otherwise payment info is stored on the application.
     */
    @Override
    public void onPaymentInfoLoaded(PaymentInfoResponse paymentInfoResponse) {
        if (paymentInfoResponse == null) {
            return;
        }
        AisleApplication.setPaymentInfo(paymentInfoResponse);
    }

    public void onAnimationEnded() {
    }

    /**
     * Hides the scrolling image card.
     */
    public void hideScrollingImage(boolean all) {
        scrollingImageParentView.setVisibility(View.GONE);
    }


    /**
     * Retry button: refetches matches through the presenter.
     */
    @OnClick
    public void reloadButton() {
        matchesPresenter.fetchMatches(null);
    }

    /**
     * Asks the presenter to reset the user's preferences.
     */
    @OnClick
    public void resetPref() {
        matchesPresenter.resetPreferences();
    }

    /**
     * The user's own room is reset and kept in place; any other matching room is removed. Only the
     * first match is handled, and the loop returns right after, so removing by index inside it is
     * fine.
     */
    public void removeLiveUser(LiveUser liveUserToDelete) {
        for(int i = 0; i < liveUsers.size(); i++) {
            LiveUser liveUser = liveUsers.get(i);
            if (liveUser.getRoom_id() == liveUserToDelete.getRoom_id()) {
                if (AppUtils.isOwnUser(liveUser.getUser_id())) {
                    liveUser.reset();
                } else {
                    liveUsers.remove(i);
                }
                return;
            }
        }
    }

    /**
     * A null hash, a null user list or a null suggestion state shows the For You empty panel and
     * leaves every list as it was.
     */
    @Override
    public void onMatchesLoaded(MatchesUserHash matchesUserHash) {
        if (matchesUserHash == null
            ||matchesUserHash.getUserModels() == null) {
            emptyMatchesScreen.setVisibility(View.VISIBLE);
            profileRv.setVisibility(View.GONE);
            showEmptyView(true);
            return;
        }

        if (matchesUserHash.getSuggestion_state() == null) {
            emptyMatchesScreen.setVisibility(View.VISIBLE);
            profileRv.setVisibility(View.GONE);
            showEmptyView(true);
            return;
        }

        List<GridUserModel> responseList = matchesUserHash.getUserModels();

        // Log profiles shown again and drop those already in the history
        try {
            Iterator<GridUserModel> iterator = responseList.iterator();

            while (iterator.hasNext()) {
                GridUserModel gridUserModel = iterator.next();
                if (seenRefs.contains(gridUserModel.getGeneral_information().getRefId())) {
                    if (!sentRefs.contains(gridUserModel.getGeneral_information().getRefId())) {
                        sentRefs.add(gridUserModel.getGeneral_information().getRefId());
                    }
                    HashMap<String, Object> eventParams = new HashMap<>();
                    eventParams.put("datetime", String.valueOf(new Date().getTime()));
                    // push() creates a new unique key first, so each repeat adds a separate record
                    // at key, profile_repetition, own user id, then ref, holding the time in
                    // milliseconds.
                    FirebaseDatabase.getInstance().getReference().push()
                            .child("profile_repetition")
                            .child(String.valueOf(ownInfo2.getUser_id()))
                            .child(gridUserModel.getGeneral_information().getRefId())
                            .setValue(eventParams);
                } else {
                    seenRefs.add(gridUserModel.getGeneral_information().getRefId());
                }
                if (historyRefs.contains(gridUserModel.getGeneral_information().getRefId())) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        matchesList = responseList;
        // The history sets are cleared after filtering, so each one filters a single load.
        historyRefs.clear();
        historyEvents.clear();

        forYouSuggestionState = matchesUserHash.getSuggestion_state();
        // A load always switches back to For You, whatever tab was showing.
        currentTopBar = TopBar.forYou;
        if (matchesList != null && matchesList.size() != 0) {
            profileRv.setVisibility(View.VISIBLE);
            emptyMatchesScreen.setVisibility(View.GONE);
            showProfileCard(matchesList.get(0), ProfileTransition.none, matchesList.size());
        } else {
            refreshEmptyState();
            emptyMatchesScreen.setVisibility(View.VISIBLE);
            profileRv.setVisibility(View.GONE);
            showEmptyView(true);
        }
    }

    /**
     * Stores own info both here and in the base fragment before refreshing the empty state.
     */
    @Override public void onOwnInfoLoaded(OwnInfo ownInfo) {
        this.ownInfo2 = ownInfo;
        setOwnInfo(ownInfo);
        refreshEmptyState();
    }

    /**
     * Rejoins the first listed room through joinRoom's checks; the flag is cleared only when rooms
     * are known.
     */
    @Override public void onResume() {
        super.onResume();
        if (needsRoomRefresh) {
            if (liveUsers != null && !liveUsers.isEmpty()) {
                needsRoomRefresh = false;
                joinRoom(liveUsers.get(0));
            }
        }
    }

    @Override public void showProgress() {

    }

    /**
     * Clears HomeActivity's background state; showProgress does nothing.
     */
    @Override public void hideProgress() {
        ((HomeActivity) getActivity()).setBackgroundState(false);
    }

    /**
     * Order of work: settings and Instagram username are stored; matches replace the list, and
     * seenRefs and sentRefs are reset to exactly this list's refs while photos are prefetched; own
     * info, suggestion state, avatars and report options follow; then cards are shown. Last, at
     * most one launch prompt runs: survey, auto popup or complete-profile dialog, each earlier one
     * returning before the later ones.
     */
    @Override public void onUserResponseLoaded(GridUserResponse response, boolean hasTopBar, boolean fromCancelReport) {
        if (response != null && response.getSettingsModel() != null) {
            SettingsModel.setSettingsModel(response.getSettingsModel());
            PrefsManager.getInstance().putString("INSTAGRAM_USER_NAME", response.getSettingsModel().getInstagram_username());
        }

        matchesList = response.getMatches_list().getUserModels();
        if (matchesList != null) {
            seenRefs.clear();
            sentRefs.clear();
            for (GridUserModel gridUserModel : matchesList) {
                seenRefs.add(gridUserModel.getGeneral_information().getRefId());
                prefetchPhotos(gridUserModel.getPhotos());
            }
        }

        ownInfo2 = response.getOwn_info();
        forYouSuggestionState = response.getMatches_list().getSuggestion_state();

        matchesAvatars.clear();
        if (response.getMatches_avatar() != null) {
            matchesAvatars = response.getMatches_avatar();
        }

        ((HomeActivity)getActivity()).updateOwnInfo(ownInfo2);

        if (ownInfo2!=null) {
            PrefsManager.getInstance().putInt("USER_OWN_ID", ownInfo2.getUser_id());
        }

        setOwnInfo(ownInfo2);

        if (response.getReport_options() != null) {
            setReportOptions(response.getReport_options());
        }

        // Report options also go to HomeActivity.
        if (response.getReport_options() != null) {
            ((HomeActivity)getActivity()).setReportOptions(response.getReport_options());
            setReportOptions(response.getReport_options());
        }


        // With a top bar the current tab's head is redisplayed; without one For You is forced and
        // its head or empty panel shown.
        if (hasTopBar) {
            showNextProfile(false);
        } else {
            currentTopBar = TopBar.forYou;
            if (matchesList != null && matchesList.size() != 0) {
                profileRv.setVisibility(View.VISIBLE);
                emptyMatchesScreen.setVisibility(View.GONE);
                showProfileCard(matchesList.get(0), ProfileTransition.none, matchesList.size());
            } else {
                emptyMatchesScreen.setVisibility(View.VISIBLE);
                profileRv.setVisibility(View.GONE);
                showEmptyView(true);

            }
        }

        // A visit count of 2 or more with an active survey opens the survey; a count of 1 does
        // not.
        if (ownInfo2 != null && PrefsManager.getInstance().getInt("HOME_ACTIVITY_VISIT_COUNT", 0) > 1 && ownInfo2.isHas_active_survey()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SurveyActivity.class);
            startActivity(intent);
            return;
        }

        if (ownInfo2 != null) {
            int visitCount =  PrefsManager.getInstance().getInt("HOME_ACTIVITY_VISIT_COUNT_NEW",0);
            List<Integer> displayPopUpOnLaunch= ownInfo2.getDisplay_popup_on_launch();
            // If the display list is [1, 5] and the stored count is 5, the popup starts for result
            // 1323, answered in onActivityResult, only when own info allows auto popups.
            for (int i: displayPopUpOnLaunch){
                if (visitCount==i) {
                    if (ownInfo2.isHas_auto_popup()) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), AutoPopupActivity.class);
                        startActivityForResult(intent, 1323);
                        return;

                    }
                }
            }

        }

        if (ownInfo2 != null
                && ownInfo2.isShow_complete_profile_popup()
                && !PrefsManager.getInstance().getBoolean("SHOW_COMPLETE_PROFILE_DAILOG", false)
                && !completeProfileDialogShown) {
            // The flag is set before showing, so a later response in the same fragment life will
            // not show the dialog again.
            completeProfileDialogShown = true;
            showCompleteProfileDialog(ownInfo2.getReplyCount());
        }

    }
}
