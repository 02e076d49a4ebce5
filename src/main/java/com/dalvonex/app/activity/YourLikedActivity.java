/*
 * Shows the members the user liked, or the members they recently passed when the launching intent
 * sets IS_PASSED_LIST, in a two-column grid, and opens each one as a full profile. The presenter
 * loads pages and calls back into the view methods here. onLikedUsersLoaded either replaces or
 * extends userModels and stores the cursors that onLoadMore sends for the next page. Tapping a
 * card puts a LikedProfileFragment over the grid, and that fragment's listener steps to the next
 * member, removes actioned members and closes the overlay. Back presses close a poll or profile
 * fragment before the activity itself, and a connectivity receiver toggles an online/offline
 * banner.
 */
package com.dalvonex.app.activity;

import android.animation.Animator;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.adapter.YourLikesAdapter;
import com.dalvonex.app.fragments.PollFragment;
import com.dalvonex.app.fragments.ProfileBaseFragment;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.entities.ReportOptions;
import com.dalvonex.app.models.enums.BuyVipFrom;
import com.dalvonex.app.models.enums.BuyVipTextType;
import com.dalvonex.app.models.enums.ProfileTransition;
import com.dalvonex.app.models.responses.InviteSendResponse;
import com.dalvonex.app.models.responses.LikedUserModelResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountActivationDialog;
import unnamed.ActivityRequestCodes;
import unnamed.AisleApiService;
import app.util.AppUtils;
import app.util.Logger;
import unnamed.ConnectivityReceiver;
import app.util.GridSpacingDecorationsKt;
import unnamed.LikedProfileFragment;
import unnamed.ScreenDimens;
import unnamed.YourLikedPresenter;
import unnamed.YourLikedView;

/**
 * Extending PaymentBaseActivity brings purchase callbacks such as onPaymentCleanup,
 * onDatePlanPurchased and onInviteSent here. The three interfaces make this activity the adapter's
 * listener, the presenter's view and the receiver's listener.
 */
public class YourLikedActivity extends PaymentBaseActivity implements YourLikesAdapter.LikesListener, YourLikedView, ConnectivityReceiver.ConnectivityListener {
    @BindView(R.id.deactivated_view)
    public ConstraintLayout deactivateView;
    @BindView(R.id.application_title)
    public ImageView headerIcon;
    @BindView(R.id.application_message)
    public TextView headerTitle;
    public YourLikesAdapter adapter;
    /**
     * -1 means no removal is pending. onActivityResult removes this index when request 880 returns
     * 881, then resets it to -1.
     */
    public int pendingRemovePosition = -1;
    public YourLikedPresenter likedPresenter;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * nextCursor is used when the presenter reports a single cursor. Otherwise nextCursor1 and
     * nextCursor2 are sent together to loadSecondaryLikes. A null cursor means that source has no
     * further page.
     */
    public String nextCursor, nextCursor1, nextCursor2;
    @BindView(R.id.scroll_up_icon)
    public ImageView scrollUpIcon;
    /**
     * setupRecyclerView overwrites this, so the half-screen width only holds until onCreate runs.
     */
    public int cardHeight = ScreenDimens.screenWidth / 2;
    public boolean canPaginate = true;
    /**
     * The same list is handed to the adapter in setupRecyclerView and changed in place here. Each
     * change is followed by a notifyDataSetChanged call, direct or posted.
     */
    public List<GridUserModel> userModels;
    /**
     * Non-null while a profile overlay exists. It is cleared when that fragment is removed, so the
     * next openProfile builds a fresh one.
     */
    public LikedProfileFragment profileFragment;
    @BindView(R.id.swipeContainer)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Null until onOwnInfoLoaded runs. openProfile and onItemAction return early while it is null.
     */
    public OwnInfo ownInfo;
    @BindView(R.id.vip_box)
    public ConstraintLayout vipBox;
    @BindView(R.id.vip_message)
    public TextView vipMessageView;
    /**
     * onCreate replaces this from the list type, and openProfile also uses it as the profile
     * fragment's shimmer title.
     */
    public String headerText = "Your Likes";
    public boolean isPassedList = false;
    public boolean isFromDiscover = false;
    /**
     * Set in onResume and cleared in onPause. openProfile checks it so it does not commit a new
     * fragment transaction while the activity is paused, because committing after the state is
     * saved throws IllegalStateException.
     */
    public boolean isResumed;
    public List<ReportOptions> reportOptions;
    /**
     * hasUpdates picks the finishing branch in onBackPressed. goToChat is set when the profile
     * opens a chat. needsRefresh is set when a plan is bought with no profile shown, and the next
     * replacing load clears it.
     */
    public boolean hasUpdates, goToChat, needsRefresh;
    @BindView(R.id.layout_internet)
    public ConstraintLayout layoutInternet;

    public ConnectivityReceiver connectivityReceiver;
    /**
     * Starts true, so showOnlineBanner does nothing until an offline event has first set it to
     * false.
     */
    public boolean isConnected = true;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_liked);
        ButterKnife.bind(this);
        // Both flags stay false when there are no extras, which gives the likes list rather than
        // the passed list.
        final Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            isPassedList = bundle.getBoolean("IS_PASSED_LIST");
            isFromDiscover = bundle.getBoolean("IS_FROM_DISCOVER");
        }
        // The presenter must exist before updateDeactivateView, which can call loadLikes on it at
        // once.
        likedPresenter = new YourLikedPresenter(this, isPassedList);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        setBackgroundState(true);
        // The grid and the userModels list are set up before the first load starts, because the
        // load's callbacks write into them.
        setupRecyclerView(isPassedList, isFromDiscover);
        final String vipMessage = (isPassedList ? ("Send Comments to members\nyou recently " + "passed.") : ("Send Comments to members\nyou recently " + "Your Likes."));
        headerText = isPassedList ? "Recent Passes" : "Your Likes";
        headerTitle.setText(headerText);
        headerIcon.setImageResource(isPassedList ? R.drawable.passes_purple : R.drawable.your_likes_purple);
        updateDeactivateView();
        vipMessageView.setText(vipMessage);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        swipeRefreshLayout.setEnabled(true);
        // Pull-to-refresh asks for a load with no cursor and the refresh flag set.
        // onLikedUsersLoaded then clears the list instead of appending to it.
        swipeRefreshLayout.setOnRefreshListener(this::reloadLikes);

        // Registered here and unregistered in onDestroy. Changes arrive through
        // onConnectivityChanged.
        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        likedPresenter.detach();
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until the next onResume, openProfile will not create a new profile fragment.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @OnClick
    public void activateView() {
        showPauseAccountDialog();
    }

    /**
     * Hides the deactivated overlay and starts a load with no cursor only when the account is
     * active and the API service instance exists. Otherwise it shows the overlay. Any exception is
     * only printed, which leaves the views as they were.
     */
    private void updateDeactivateView() {
        try {
            if (AppUtils.isAccountActive() && AisleApiService.getInstance() != null) {
                deactivateView.setVisibility(View.GONE);
                likedPresenter.loadLikes(null, false);
            } else {
                deactivateView.setVisibility(View.VISIBLE);
                setBackgroundState(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void onScrollUpClicked() {
        hideScrollUpIcon();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // The receiver's callback is not assumed to be on the main thread, so banner changes are
        // posted to the UI thread.
        if (isConnected) {
            runOnUiThread(this::showOnlineBanner);
        } else {
            runOnUiThread(this::showOfflineBanner);
        }
    }

    /**
     * The arrow is set to GONE in both onAnimationEnd and onAnimationCancel, so an interrupted
     * fade still removes it from the layout.
     */
    private void hideScrollUpIcon() {
        scrollUpIcon.animate().alpha(0.0f).setListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(final Animator animator) {
                scrollUpIcon.setVisibility(View.GONE);
            }

            public void onAnimationEnd(final Animator animator) {
                scrollUpIcon.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(final Animator animator) {
            }

            public void onAnimationStart(final Animator animator) {
            }
        });
    }

    private void setupRecyclerView(final boolean isPast, final boolean isFromDiscover) {
        userModels = new ArrayList<>();
        // Card height is 1.5 times half the screen width minus 12dp. For example, on a 1080px-wide
        // screen at 3 px per dp: (540 - 36) * 1.5 = 756px.
        cardHeight = (int) ((ScreenDimens.screenWidth / 2 - AppUtils.dpToPixels(12, this)) * 1.5);
        adapter = new YourLikesAdapter(this, userModels, cardHeight, isPast, isFromDiscover);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Shimmer and empty rows take the full width of the grid.
            public int getSpanSize(final int position) {
                final int itemViewType = adapter.getItemViewType(position);
                return (itemViewType == adapter.typeShimmer || itemViewType == adapter.typeEmpty) ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // Adds 8dp spacing for the two-column grid, which matches the span count given to the
        // layout manager.
        recyclerView.addItemDecoration(GridSpacingDecorationsKt.createGridSpacingDecoration(2, AppUtils.dpToPixels(8, this), false, 2));
    }

    /**
     * This and the other refresh helpers below only call notifyDataSetChanged. Callers post them
     * through a Handler, so the refresh runs on a later pass of the message loop rather than
     * inside the current callback.
     */
    private void refreshAdapterOnUi() {
        adapter.notifyDataSetChanged();
    }

    private void reloadLikes() {
        likedPresenter.loadLikes(null, true);
    }

    private void hideOfflineBanner() {
        layoutInternet.setVisibility(View.GONE);
    }

    /**
     * Acts only on a change from offline to online. It shows the green banner and hides it after 3
     * seconds. If the connection drops again within that time, the isConnected check inside the
     * delayed task keeps the offline banner up.
     */
    private void showOnlineBanner() {
        if (!isConnected) {
            layoutInternet.setVisibility(View.VISIBLE);
            setOfflineViewState(true);
            isConnected = true;
            new Handler().postDelayed(() -> { if (isConnected) hideOfflineBanner(); }, 3000);
        }
    }

    /**
     * Has no timeout. The offline banner stays until showOnlineBanner replaces it.
     */
    private void showOfflineBanner() {
        isConnected = false;
        layoutInternet.setVisibility(View.VISIBLE);
        setOfflineViewState(false);
    }

    private void refreshAdapterForNextPage() {
        adapter.notifyDataSetChanged();
    }

    private void refreshAdapterForPrevPage() {
        adapter.notifyDataSetChanged();
    }

    private void refreshAdapterAfterRemoval() {
        adapter.notifyDataSetChanged();
    }

    private void removeUserAndCloseProfile(final String refId) {
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        // An empty refId skips removal and only closes the profile. Matching ignores case, and
        // only the first matching member is removed.
        if (!refId.isEmpty()) {
            for (int i = 0; i < userModels.size(); ++i) {
                if (userModels.get(i).getGeneral_information().getRefId().equalsIgnoreCase(refId)) {
                    userModels.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // Removing the profile fragment also clears profileFragment and reloads with no cursor, as
        // pull-to-refresh does, so the grid reflects what changed while the profile was open.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LikedProfileFragment) {
                final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
                transaction.remove(fragment).commit();
                profileFragment = null;
                likedPresenter.loadLikes(null, true);
            }
        }
    }

    private void refreshAdapterAfterSwipe() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        adapter.setShowProgress(false);
    }

    @Override
    public void onItemClick(final GridUserModel gridUserModel, final int position) {
        openProfile(gridUserModel, position, ProfileTransition.none, false);
    }

    @Override
    public void onLikedUsersLoaded(final LikedUserModelResponse response, final boolean isRefresh) {
        // When isRefresh is true the list is replaced, as on a first load or a refresh, and the message
        // and like count are taken from this response. When isRefresh is false the page is appended.
        if (isRefresh) {
            userModels.clear();
            adapter.setShowMessage(response.isShow_message());
            adapter.setLikeCount(response.getLiked_profiles_count());
            needsRefresh = false;
        }
        // Turns off the full-list progress on both paths. On a refresh the list was cleared above,
        // so the new members replace the old ones.
        adapter.setShowProgress(false);
        userModels.addAll(response.getUserModels());
        nextCursor = response.getNextCursor();
        nextCursor1 = response.getNextCursor_1();
        nextCursor2 = response.getNextCursor_2();
        // In single-cursor mode more pages exist only when nextCursor is non-null. In two-cursor
        // mode either non-null cursor is enough, so a null first cursor with a non-null second one
        // still allows scrolling.
        if (likedPresenter.hasSingleCursor()) {
            adapter.setCanScroll(nextCursor != null);
        } else {
            adapter.setCanScroll(nextCursor1 != null || nextCursor2 != null);
        }
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * The dialog is created in paused mode, and its pause action calls the presenter's
     * pauseAccount. Any exception from show is ignored, so no dialog appears in that case.
     */
    public void showPauseAccountDialog() {
        AccountActivationDialog fragment = new AccountActivationDialog();
        fragment.setAccountPaused(true);
        fragment.setListener(new AccountActivationDialog.AccountActivationListener() {
            @Override
            public void pauseAccount() {
                likedPresenter.pauseAccount();
            }

            @Override
            public void dismissClicked() {

            }
        });
        fragment.setCancelable(true);
        try {
            fragment.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
        }
    }

    @Override
    public void onReportOptionsLoaded(final List<ReportOptions> reportOptions) {
        this.reportOptions = reportOptions;
    }

    /**
     * Steps to the following card with a rightward transition. Past the last loaded member it
     * closes the profile with an empty refId, so no one is removed. For example, with 4 members,
     * position 3 gives 4, which closes.
     */
    public void openNextProfile(final int position) {
        final int nextPosition = position + 1;
        if (nextPosition < userModels.size()) {
            openProfile(userModels.get(nextPosition), nextPosition, ProfileTransition.right, false);
        } else {
            closeProfileWithRef("");
        }
    }

    @OnClick
    public void onBackButton() {
        onBackPressed();
    }

    /**
     * Each press handles one layer: first a poll fragment, then a profile overlay, and only after
     * that the activity itself.
     */
    @Override
    public void onBackPressed() {
        for (final Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PollFragment) {
                final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The slide-down exit is used only while the poll is shown. Otherwise the fragment
                // is removed without a custom animation.
                if (((PollFragment) fragment).isPollShown()) {
                    transaction.setCustomAnimations(R.anim.nothing, R.anim.slide_down);
                }
                transaction.remove(fragment).commit();
                return;
            }
        }
        for (final Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LikedProfileFragment) {
                final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
                transaction.remove(fragment).commit();
                profileFragment = null;
                likedPresenter.loadLikes(null, true);
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                return;
            }
        }
        // Both branches set result code 1232. With updates, the intent carries GO_TO_CHAT and the
        // activity finishes at once. Otherwise it carries REPLY_COUNT when ownInfo is known, and
        // the default back handling runs with a slide-out animation.
        if (hasUpdates) {
            final Intent intent = new Intent();
            intent.putExtra("GO_TO_CHAT", goToChat);
            setResult(1232, intent);
            finish();
        } else {
            try {
                final Intent intent2 = new Intent();
                if (ownInfo != null) {
                    intent2.putExtra("REPLY_COUNT", ownInfo.getReplyCount());
                }
                setResult(1232, intent2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onBackPressed();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
        }
    }

    @Override
    public void onRetry() {
        // Starts the same purchase page as learnMoreClicked, but without its isClickAllowed
        // throttle.
        setVipPagerStartType(BuyVipTextType.see_likes_sent.toString());
        startPremiumPurchase(BuyVipFrom.your_likes_page.name());
    }

    @Override
    public void onIntroAnswered() {
        ownInfo.setHas_intro_answer(true);
        // Marks hasUpdates so the next back press takes the branch that finishes with GO_TO_CHAT.
        hasUpdates = true;
    }

    @Override
    public void showLoadMoreProgress() {
        // The loading flag is set before the posted refresh, so the refresh draws the footer state
        // and onLoadMore ignores new triggers until onLikedUsersLoaded clears the flag.
        adapter.setLoading(true);
        new Handler().post(this::refreshAdapterOnUi);
    }

    @Override
    public void onPaymentCleanup() {
        super.onPaymentCleanup();
        // After the base class cleanup, the animation plays only when the profile fragment is
        // still attached.
        if (profileFragment != null && profileFragment.isAdded()) {
            profileFragment.showActionAnimation(R.drawable.invite_animation, "Sent!");
        }
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only these request codes are handled here. Everything else is left to the base class
        // call above.
        if (requestCode == 880 && resultCode == 881) {
            userModels.remove(pendingRemovePosition);
            adapter.notifyDataSetChanged();
            pendingRemovePosition = -1;
        } else if (requestCode == 9193) {
            setBackgroundState(true);
        } else if (requestCode == ActivityRequestCodes.MY_STORY_REQUEST && resultCode == ActivityRequestCodes.MY_STORY_RESULT && intent != null && intent.getStringExtra("data") != null && ownInfo != null) {
            final String stringExtra = intent.getStringExtra("data");
            likedPresenter.updateStory(stringExtra);
            ownInfo.setShow_story_alert(ownInfo.isShow_story_alert());
            ownInfo.setHas_story(stringExtra.length() > 0);
            if (profileFragment != null) {
                // Pushes the updated alert flags and the registration's photo list into an open
                // profile.
                final LikedProfileFragment profileFragment = this.profileFragment;
                final OwnInfo ownInfo = this.ownInfo;
                profileFragment.updateAlerts(ownInfo.isShow_story_alert(), ownInfo.isHas_story(), ownInfo.isShow_image_alert(), Registration.getInstance().getPhotoList());
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Ignored while a load is in flight, so repeated triggers send one request until the
        // response arrives. Two-cursor mode needs at least one cursor to be non-null and passes
        // both to loadSecondaryLikes, nulls included.
        if (!adapter.isLoading()) {
            if (likedPresenter.hasSingleCursor()) {
                if (nextCursor != null) {
                    adapter.setLoading(true);
                    new Handler().post(this::refreshAdapterForNextPage);
                    likedPresenter.loadLikes(nextCursor, false);
                }
            } else if (nextCursor2 != null || nextCursor1 != null) {
                adapter.setLoading(true);
                new Handler().post(this::refreshAdapterForPrevPage);
                likedPresenter.loadSecondaryLikes(nextCursor1, nextCursor2);
            }
        }
    }

    /**
     * Removing the member at position moves the following member into that position, so the same index opens the next
     * profile. For example, with 5 members and position = 2, the old index 3 opens next. If the removed
     * member was last, the profile closes instead.
     */
    public void openProfileAfterRemoval(final int position) {
        // A position at or past the end skips removal and only closes the profile.
        if (position < userModels.size()) {
            userModels.remove(position);
            new Handler().post(this::refreshAdapterAfterRemoval);
            if (position < userModels.size()) {
                openProfile(userModels.get(position), position, ProfileTransition.bottom, false);
            } else {
                closeProfileWithRef("");
            }
        } else {
            closeProfileWithRef("");
        }
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onItemAction(final GridUserModel gridUserModel, final int position) {
        if (ownInfo == null) {
            return;
        }
        // Opens the profile with the purchase option hidden when the member has not sent a like,
        // when messaging is allowed, or when replies remain. Otherwise it first sets the
        // message_likes pager start.
        if (!gridUserModel.isHas_sent_like() || ownInfo.isCan_send_message() || ownInfo.getReplyCount() > 0) {
            openProfile(gridUserModel, position, ProfileTransition.none, true);
            return;
        }
        setVipPagerStartType(BuyVipTextType.message_likes.toString());
        // On the likes list the profile still opens. Only the passed list goes on to a purchase
        // flow.
        if (!isPassedList) {
            openProfile(gridUserModel, position, ProfileTransition.none, true);
            return;
        }
        if (ownInfo.getActive_plan_type() == null) {
            // Users with no active plan pass the member's first photo only when the extra-invites
            // popup flag is set. Users with a plan always get the plain flow with no photo.
            startPurchaseFlow(ownInfo.isShow_buy_extra_invites_popup() ? gridUserModel.getPhotos().get(0).getPhoto() : null, BuyVipFrom.your_likes_page.name(), ownInfo.isShow_buy_extra_invites_popup(), false);
        } else {
            startPurchaseFlow(null, BuyVipFrom.your_likes_page.name(), false, false);
        }
    }

    @Override
    public void onVisibilityChanged(boolean hide) {

    }

    @Override
    public void onOwnInfoLoaded(final OwnInfo ownInfo) {
        super.onOwnInfoReceived(ownInfo);
        this.ownInfo = ownInfo;
        // The VIP box shows only on the passed list, for a user with no active plan, once at least
        // one member is loaded.
        vipBox.setVisibility(
                ownInfo.getActive_plan_type() == null && adapter.getPast() && userModels != null && userModels.size() > 0 ?
                        View.VISIBLE : View.GONE);
        // An open profile gets the new ownInfo, so its purchase and messaging state matches.
        if (profileFragment != null && profileFragment.isAdded()) {
            profileFragment.setOwnInfo(this.ownInfo);
        }
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        // Shows the full-list progress state and posts the adapter refresh to a later loop pass.
        adapter.setShowProgress(true);
        new Handler().post(this::refreshAdapterAfterSwipe);
    }

    @Override
    public void onDatePlanPurchased() {
        super.onDatePlanPurchased();
        hasUpdates = true;
        setBackgroundState(false);
        // With a profile attached, the list reloads at once with no cursor. Otherwise only
        // needsRefresh is set, and the next replacing load clears it.
        if (profileFragment != null && profileFragment.isAdded()) {
            likedPresenter.loadLikes(null, false);
        } else {
            needsRefresh = true;
        }
    }

    @Override
    public void onInviteSent(final InviteSendResponse i) {
        super.onInviteSent(i);
    }

    @OnClick
    public void onVipBoxClicked() {
        learnMoreClicked();
    }

    @Override
    public void learnMoreClicked() {
        // isClickAllowed throttles taps, and the pager opens on the see_likes_sent page.
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        setVipPagerStartType(BuyVipTextType.see_likes_sent.toString());
        startPremiumPurchase(BuyVipFrom.your_likes_page.name());
    }

    @OnClick
    public void topBarClicked(final View view) {
        // Any view other than explore or global maps to top_bar_for_you. The chosen name goes back
        // with result code 1232, and the activity finishes without the slide-out animation used on
        // back.
        final String topBar = view.getId() == R.id.top_bar_explore ? "top_bar_explore" : ((view.getId() == R.id.top_bar_global) ? "top_bar_global" : "top_bar_for_you");
        final Intent intent = new Intent();
        intent.putExtra("TOP_BAR_CLICKED", topBar);
        setResult(1232, intent);
        finish();
    }

    @Override
    public void onAccountActivated() {
        // Saves the activated state to the registration and to the application.
        // updateDeactivateView then hides the overlay and loads likes if the API service exists.
        final Registration instance = Registration.getInstance();
        instance.setProfile_state("activated");
        Registration.updateRegistration(instance);
        AisleApplication.setHasActivated(true);
        updateDeactivateView();
    }

    public void closeProfileWithRef(final String refId) {
        // Defers removal and closing by 500 ms on this thread's looper. Both the profile listener
        // and the end-of-list paths go through this method.
        new Handler().postDelayed(() -> removeUserAndCloseProfile(refId), 500L);
    }

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void setOfflineViewState(Boolean isConnected) {
        Logger.log("showOfflineView:-" + isConnected);
        // The banner's children are looked up on every call. true gives the online text, icon and
        // green background, and false gives the offline ones.
        LinearLayout layout = (LinearLayout) layoutInternet.findViewById(R.id.custom_toast_layout);
        TextView textView = (TextView) layoutInternet.findViewById(R.id.custom_toast_message);
        ImageView image = (ImageView) layoutInternet.findViewById(R.id.custom_toast_image);
        textView.setText(isConnected ? "You are back online" : "You seem to be offline");
        image.setImageResource(isConnected ? R.drawable.network_online : R.drawable.network_offline);
        layout.setBackgroundResource(isConnected ? R.drawable.background_green_radius_10 : R.drawable.background_black_radius_10);
    }

    public void openProfile(final GridUserModel gridUserModel, final int position, final ProfileTransition profileTransition, final boolean hidePurchaseOption) {
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        if (ownInfo == null) {
            return;
        }
        // On the passed list, a user with neither an active plan nor a concierge subscription is
        // sent to the purchase page instead of the profile.
        if (adapter.getPast() && ownInfo.getActive_plan_type() == null && !ownInfo.isHas_concierge_subscription()) {
            learnMoreClicked();
            return;
        }

        // An attached fragment is reused and switched to the new member with the given transition.
        // A new fragment is created only while the activity is resumed.
        if (profileFragment != null && profileFragment.isAdded()) {
            profileFragment.showProfile(gridUserModel, profileTransition, null);
            profileFragment.setPosition(position);
        } else {
            if (!isResumed) {
                return;
            }
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
            profileFragment = new LikedProfileFragment();
            profileFragment.setYourLikeRequested(true);
            profileFragment.setUserModel(gridUserModel);
            profileFragment.setOwnInfo(ownInfo);
            profileFragment.setLikeProfile(Boolean.TRUE);
            profileFragment.setReportOptions(reportOptions);
            profileFragment.setPosition(position);
            profileFragment.setShimmerTitle(headerText == null ? "" : headerText);
            // The listener ties the fragment back to this activity. An action removes that member
            // and closes the overlay, a position change steps forward, closing from a position
            // removes that member and shows the next, and chat or invitation events set
            // hasUpdates.
            profileFragment.setListener(new ProfileBaseFragment.ProfileFragmentInterface() {
                @Override
                public void onProfileActioned(final String refId) {
                    closeProfileWithRef(refId);
                }

                @Override
                public void onPositionChanged(final int position) {
                    openNextProfile(position);
                }

                @Override
                public void onChatOpened() {
                    hasUpdates = true;
                    goToChat = true;
                }

                @Override
                public void onInvitationActioned() {
                    hasUpdates = true;
                }

                @Override
                public void onCloseFromPosition(final int position) {
                    openProfileAfterRemoval(position);
                }

                @Override
                public void onBuyPremium(String vipStartType) {
                    setVipPagerStartType(vipStartType);
                    startPremiumPurchase(vipStartType);
                }

                @Override
                public void onLoadingStarted() {

                }
            });
            // replace, rather than add, keeps a single fragment in the frame. That is the fragment
            // later found by type in onBackPressed and removeUserAndCloseProfile.
            transaction.replace(R.id.frame_layout, profileFragment);
            transaction.commit();
        }
    }
}
