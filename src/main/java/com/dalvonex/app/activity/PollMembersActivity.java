/*
 * Shows the members of a poll in a two-column grid and opens a member's profile as a fragment over
 * the list. onCreate reads the poll logo URL and question from the intent, sizes grid items,
 * builds the adapter and asks the presenter to load members. onPollMembersLoaded then refills the
 * users list and stores ownInfo, which openProfile needs before it shows anything. The profile
 * fragment reports navigation through its listener, which moves to the next member, drops the
 * current one, or closes the fragment. onBackPressed closes an open profile first and leaves the
 * activity only when none is showing.
 */
package com.dalvonex.app.activity;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.adapter.PollListAdapter;
import com.dalvonex.app.fragments.ProfileBaseFragment;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.ReportOptions;
import com.dalvonex.app.models.enums.BuyVipFrom;
import com.dalvonex.app.models.enums.ProfileTransition;
import com.dalvonex.app.models.responses.PollMemberResponse;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import unnamed.DismissHelper;
import unnamed.ScreenDimens;
import unnamed.SpaceItemDecoration;
import androidx.fragment.app.FragmentTransaction;
import unnamed.PollMembersView;
import unnamed.ProfileFragment;
import unnamed.PollMembersPresenter;

public class PollMembersActivity extends PaymentBaseActivity implements PollMembersView, PollListAdapter.PollActionListener {

    @BindView(R.id.parent_layout)
    public RelativeLayout rootLayout;
    @BindView(R.id.swipe_container)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.header)
    public RelativeLayout headerView;
    @BindView(R.id.scroll_up_icon)
    public ImageView scrollUpIcon;
    @BindView(R.id.frame_layout)
    public FrameLayout frameLayout;


    public PollListAdapter adapter;
    public List<GridUserModel> users;
    public OwnInfo ownInfo;
    public List<ReportOptions> reportOptions;
    public ProfileFragment profileFragment;
    public PollMembersPresenter presenter4;
    public String pollId;
    public String pollLogoUrl;
    public String pollQuestion;
    /**
     * True lets the next downward scroll fade the icon out; false lets an upward scroll past item
     * 10 fade it back in. The scroll listener flips the flag each time it acts, so each fade runs
     * once per change of direction.
     */
    public boolean scrollUpIconHidden = true;
    /**
     * Starts at 80% of screen width; onCreate replaces this value before the adapter is built.
     */
    public int itemWidth  = (int) (ScreenDimens.screenWidth * 0.80d) ;
    public final String TAG = PollMembersActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_from_right,R.anim.nothing);
        setContentView(R.layout.activity_poll_members);
        // Half the screen minus 12dp, scaled by 1.6. On a 1080-pixel-wide screen where 12dp is 36
        // pixels, this is (540 - 36) * 1.6 = 806.4, cast to 806. It must be set before
        // setupRecyclerView, which passes it to the adapter.
        itemWidth = (int) ((ScreenDimens.screenWidth / 2 - AppUtils.dpToPixels(12, this)) * 1.6);
        // Binding must follow setContentView so the views exist, and must precede
        // setupRecyclerView, which uses recyclerView and swipeRefreshLayout.
        ButterKnife.bind(this);
        presenter4 = new PollMembersPresenter(this);
        // Without extras, the logo URL and question stay null and are passed to the adapter as
        // null.
        if (getIntent() != null && getIntent().getExtras() != null){

            pollLogoUrl = getIntent().getExtras().getString("POLL_LOGO_URL", null);
            pollQuestion = getIntent().getExtras().getString("POLL_QUESTION", null);


        }
        /*
         * Recyclerview related operations
         * */

        recyclerView.addItemDecoration(new SpaceItemDecoration(AppUtils.dpToPixels(4, this)));
        // Runs after the presenter is created and the extras are read, because it hands those
        // values to the adapter and starts the load.
        setupRecyclerView();

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
    }

    private void setupRecyclerView(){
        users = new ArrayList<>();
        // The adapter is given the same users list that onPollMembersLoaded and
        // advanceToNextProfile later change in place.
        adapter = new PollListAdapter(this, users, itemWidth, pollLogoUrl, pollQuestion);
        adapter.setPollActionListener(this);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of the feed view type take one of the two columns; every other view type
                // spans the whole row.
                if (getAdapter(PollMembersActivity.this).getItemViewType(position) == getAdapter(PollMembersActivity.this).feedType)
                    return 1;
                return 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // Turned off, so the swipe-to-refresh gesture does nothing on this screen.
        swipeRefreshLayout.setEnabled(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The flag starts true, so the first downward scroll fades the icon out and clears
                // the flag. Only after that can an upward scroll, with findFirstVisibleItemPosition() above 10, fade it in
                // again.
                if (dy < 0) {
                    if (!isScrollUpIconHidden(PollMembersActivity.this) && layoutManager.findFirstVisibleItemPosition() > 10) {
                        showScrollUpIcon(PollMembersActivity.this);
                        setScrollUpIconHidden(PollMembersActivity.this, true);
                    }
                } else if (dy > 0) {
                    if (isScrollUpIconHidden(PollMembersActivity.this)) {
                        hideScrollUpIcon(PollMembersActivity.this);
                        setScrollUpIconHidden(PollMembersActivity.this, false);
                    }
                }
            }
        });
        presenter4.loadPollMembers();

    }



    public void openProfile( GridUserModel user, final int position, ProfileTransition transition) {
        // Taps are ignored until ownInfo is set by onPollMembersLoaded or onOwnInfoReceived.
        if (ownInfo == null) return;
        // When a fragment exists and isAdded() holds, it is rebound to the new user instead of another
        // fragment being pushed.
        if (profileFragment != null && profileFragment.isAdded()) {
            profileFragment.showProfile(user, transition, null);
            profileFragment.setPosition(position);
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Animations have to be set before replace() to apply to this transaction.
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
            profileFragment = new ProfileFragment();
            profileFragment.setUserModel(user);
            profileFragment.setOwnInfo(ownInfo);
            profileFragment.setReportOptions(reportOptions);
            profileFragment.setPosition(position);

            profileFragment.setListener(new ProfileBaseFragment.ProfileFragmentInterface() {
                @Override
                public void onAttached() {
                    ProfileBaseFragment.ProfileFragmentInterface.super.onAttached();
                }

                @Override
                public void onHeaderAttached() {

                }

                @Override
                public void onHeaderDetached() {

                }

                @Override
                public void onBuyPremium(String vipViewType) {
                    // Stores which premium pager page to open first, then starts the purchase
                    // tagged as coming from the discover tab.
                    setVipPagerStartType(vipViewType);
                    startPremiumPurchase(BuyVipFrom.discover_tab.name());
                }

                @Override
                public void onRefresh() {
                }

                @Override
                public void onLikeSent() {
                    ProfileBaseFragment.ProfileFragmentInterface.super.onLikeSent();
                }

                @Override
                public void onChatOpened() {
                    // Opening a chat is handled like any other action on the profile, so the
                    // fragment closes.
                    onProfileActioned("");
                }

                @Override
                public void onPositionChanged(int newPosition) {
                    // Moves to the member after newPosition and keeps the current one in the list.
                    advanceProfileFromFragment(PollMembersActivity.this, newPosition, false);
                }

                @Override
                public void onCloseFromPosition(int newPosition) {
                    // Drops the member at newPosition and shows whichever member shifts into that
                    // index.
                    advanceProfileFromFragment(PollMembersActivity.this, newPosition, true);
                }

                @Override
                public void onProfileActioned(String actionMessage) {
                    backButton();
                }
            });

            transaction.replace(R.id.frame_layout, profileFragment);
            transaction.addToBackStack(ProfileFragment.class.getName());
            transaction.commit();
        }
    }

    private void refreshAdapter(){
        adapter.notifyDataSetChanged();
    }

    /**
     * No ids are listed here; PollMembersActivity_ViewBinding attaches this method to the
     * back_button view.
     */
    @OnClick
    public void backButton() {
        onBackPressed();
    }

    /**
     * These static accessors let the anonymous scroll, span and profile listeners reach instance
     * state through an explicit activity reference.
     */
    public static boolean isScrollUpIconHidden(PollMembersActivity activity) {
        return activity.scrollUpIconHidden;
    }

    public static PollListAdapter getAdapter(PollMembersActivity pollMembersActivity) {
        return pollMembersActivity.adapter;
    }

    public static void advanceProfileFromFragment(PollMembersActivity pollMembersActivity, int newPosition, boolean b) {
        pollMembersActivity.advanceToNextProfile(newPosition,b);
    }

    /**
     * When b is true, the member at newPosition is removed, so newPosition must be a valid index,
     * and that index then points to the next member. With five users: b false and newPosition 2
     * opens index 3. b false and newPosition 4 gives 5, which is not below size 5, so the profile
     * closes. b true and newPosition 2 removes one member and reopens index 2 of the four left.
     */
    private void advanceToNextProfile(int newPosition, boolean b) {
        if (b){
            users.remove(newPosition);
        }
        else {
            newPosition = newPosition + 1;
        }
        if (users.size() > newPosition){
            // openProfile rebinds the fragment that is already added, so stepping through members
            // reuses one fragment.
            openProfile(users.get(newPosition),newPosition, ProfileTransition.right);
        }
        else {
            // Past the last member, this closes the open profile rather than the activity.
            onBackPressed();
        }
    }

    public static boolean setScrollUpIconHidden(PollMembersActivity activity, boolean b) {
        activity.scrollUpIconHidden = b;
        return b;
    }

    public static void showScrollUpIcon(PollMembersActivity activity) {
        activity.fadeInScrollUpIcon();
    }

    public static void hideScrollUpIcon(PollMembersActivity activity) {
       activity.fadeOutScrollUpIcon();
    }

    /**
     * The icon ends GONE whether the fade finishes or is cancelled, so a faded icon takes no taps.
     */
    private void fadeOutScrollUpIcon() {
        final ImageView btn = scrollUpIcon;
        btn.animate().alpha(0)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        scrollUpIcon.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        scrollUpIcon.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }



    /**
     * Visibility and image alpha are restored when the fade starts, because an earlier fade-out
     * leaves the view GONE; the view's alpha then animates to 1.
     */
    private void fadeInScrollUpIcon() {
        final ImageView btn = scrollUpIcon;
        btn.animate().alpha(1)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        scrollUpIcon.setVisibility(View.VISIBLE);
                        scrollUpIcon.setImageAlpha(255);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    @Override
    public void onPollMembersLoaded(PollMemberResponse pollMemberResponse) {
        // Refills the list in place rather than assigning a new one, since the adapter was built
        // with this list; earlier rows are dropped.
        users.clear();
        users.addAll(pollMemberResponse.getProfiles());
        ownInfo = pollMemberResponse.getOwnInfo();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showTemporaryMessage(null, rootLayout, message);
    }

    @Override
    public void onPaymentCleanup() {
        super.onPaymentCleanup();
        // Only a profile fragment that passes isAdded() shows the invite animation after payment
        // cleanup.
        if (profileFragment != null && profileFragment.isAdded()) {
            profileFragment.showActionAnimation(R.drawable.invite_animation, "Sent!");
        }
    }

    @Override
    public void dismissClicked() {
        DismissHelper.dismiss(this);
    }

    @Override
    public void onDestroy() {
        presenter4.detach();
        super.onDestroy();
    }

    @Override
    public void onDatePlanPurchased() {
        super.onDatePlanPurchased();
        setBackgroundState(false);
        AisleApplication.setRefreshHome(true);
    }

    @Override
    public void onOwnInfoReceived(OwnInfo ownInfo) {
        super.onOwnInfoReceived(ownInfo);
        this.ownInfo = ownInfo;
        // Only the first ProfileFragment found receives the new info, because the loop stops
        // there.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        for (Fragment fragment : list){
            if (fragment instanceof ProfileFragment) {
                ((ProfileFragment) fragment).setOwnInfo(this.ownInfo);
                break;
            }
        }
    }

    @Override
    public void onProfileClicked(GridUserModel user, int position) {
        openProfile(user,position, ProfileTransition.none);
    }

    @Override
    public void onLoadMore() {
        // Only raises the adapter's loader flag, and only when pollId is set and the loader is not
        // already shown; no request starts here.
        if (pollId != null && !adapter.isLoaderShown()){
            adapter.setLoaderShown(true);
        }
    }

    /**
     * Presenter progress callbacks show nothing on this screen.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onBackPressed() {
        {

            // If any ProfileFragment is attached, the first one found is removed and the activity
            // stays open.
            List<Fragment> list = getSupportFragmentManager().getFragments();
            for (Fragment fragment : list) {
                if (fragment instanceof ProfileFragment) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
                    transaction.remove(fragment).commit();
                    // Cleared so the next openProfile builds a fresh fragment instead of rebinding
                    // the removed one.
                    profileFragment = null;
                    // Posted to this thread's looper, so the grid refreshes after the back press
                    // returns and picks up members removed while the profile was open.
                    new Handler().post(() -> refreshAdapter());
                    return;
                }
            }
        }
        // Reached only when no profile is showing; the slide-out animation is set right after the
        // activity starts finishing.
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing,R.anim.slide_out_to_right);

    }
}
