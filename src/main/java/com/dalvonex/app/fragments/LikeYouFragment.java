/*
 * Shows the likes screen: a two-column RecyclerView filled page by page through LikesPresenter,
 * with an invites header held in LikesListAdapter. Presenter callbacks such as onLikesLoaded,
 * onInvitesLoaded, onRefreshFinished and onNoUsers fill the users list that the adapter reads, and
 * HomeActivity calls in through LikedInterface to refresh, scroll or step through profiles.
 * Tapping a like or an invite swaps an InvitationProfileFragment into frame_layout_likes_you. Its
 * dismiss callback edits the list, then either shows the next profile or removes the fragment
 * after a delay. Staleness is measured from lastRefreshTime against a duration sent by the server,
 * and a refresh that cannot run yet is held in pendingRefresh until the fragment becomes visible.
 */
package com.dalvonex.app.fragments;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.activity.HomeActivity;
import com.dalvonex.app.activity.PaymentBaseActivity;
import com.dalvonex.app.adapter.LikesListAdapter;
import com.dalvonex.app.adapter.WrapperGridLayoutManager;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.ReportOptions;
import com.dalvonex.app.models.enums.BottomTab;
import com.dalvonex.app.models.enums.BuyVipFrom;
import com.dalvonex.app.models.enums.BuyVipTextType;
import com.dalvonex.app.models.enums.ProfileFragmentType;
import com.dalvonex.app.models.enums.ProfileTransition;
import com.dalvonex.app.models.responses.GridUserResponse;
import com.dalvonex.app.models.responses.InviteListResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ScreenDimens;
import static app.util.GridSpacingDecorationsKt.createGridSpacingDecoration;
import unnamed.LikedInterface;
import unnamed.CommentsInfoDialog;
import com.dalvonex.app.di.AppApplication;
import androidx.fragment.app.FragmentTransaction;
import unnamed.LikesPresenter;
import app.util.AppUtils;
import unnamed.LikesView;

/**
 * Likes grid screen. It receives presenter results, adapter clicks and calls from HomeActivity.
 * Only one fetchLikes call runs at a time: every caller checks and sets requestInFlight, and
 * onRefreshFinished and onLikesLoaded clear it.
 */
public class LikeYouFragment extends Fragment implements LikesView, LikesListAdapter.LikesListener, LikedInterface {
    /**
     * Created in onCreateView and detached in onDestroy; every fetch in this class goes through
     * it.
     */
    public LikesPresenter presenter;
    /**
     * The same list instance is handed to the adapter, so rows change by editing this list in
     * place and then notifying the adapter, never by replacing the list.
     */
    public List<GridUserModel> users;
    public List<ReportOptions> reportOptions;
    /**
     * Cursor for the next page from the last response; onLoadMore fetches nothing more while it is
     * null.
     */
    public String nextCursor;
    public LikesListAdapter adapter;

    @BindView(R.id.swipe_container) public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerviewLikes) public RecyclerView recyclerViewLikes;
    @BindView(R.id.header_title) public TextView toolbarTitle;
    @BindView(R.id.scroll_up_icon) public ImageView scrollUpIcon;

    /**
     * Only a placeholder; setupRecyclerView replaces it before the adapter is built.
     */
    public int itemHeight = ScreenDimens.screenWidth / 2;
    /**
     * Stays 0 until the first successful load, and refreshIfStale does nothing while it is 0.
     */
    public long lastRefreshTime;
    /**
     * Server refresh interval converted from seconds to milliseconds in onLikesLoaded.
     */
    public long refreshDurationMillis;
    /**
     * Set when a like is removed from the list; onProfileFragmentClosed or setUserVisibleHint
     * later consumes it with a full adapter refresh.
     */
    public boolean adapterRefreshPending = false;
    public boolean hasLoadedData = false;
    /**
     * Set by refreshIfStale when a stale list cannot be reloaded right away; setUserVisibleHint
     * turns it into a reset fetch, and onLikesLoaded clears it.
     */
    public boolean pendingRefresh = false;
    /**
     * Copied from the last response; onMeetupAccessChanged refreshes only while this is true.
     */
    public boolean completeProfileCheck;
    public boolean resumed = false;
    public boolean scrollUpShown = true;
    /**
     * Index of the last tapped like, used by onLikesLoaded to refill an open profile screen after
     * a reload.
     */
    public int selectedPosition = 0;
    /**
     * Once true, setUserVisibleHint stops treating visibility as a first visit that needs the
     * first page fetched.
     */
    public boolean profileOpened=false;
    public boolean requestInFlight = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be bound before setupTitleClick and setupRecyclerView use them, and the
        // presenter must exist before loadInitialData calls it.
        View view = inflater.inflate(R.layout.fragment_like_you, container, false);
        ButterKnife.bind(this, view);
        presenter = new LikesPresenter(this);

        setupTitleClick();
        setupRecyclerView();
        loadInitialData();
        return view;
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy so that late presenter results are not delivered to a
        // destroyed fragment.
        presenter.detach();
        super.onDestroy();
    }

    private void setupTitleClick() {
        toolbarTitle.setOnClickListener(this::onToolbarTitleClicked);
    }

    private void setupRecyclerView() {
        users = new ArrayList<>();
        // Cell height is half the screen width minus 12 dp, then scaled by 1.6 below. For example,
        // a width of 1080 px at density 3 gives 540 − 36 = 504, and 504 × 1.6 = 806.4, which is
        // truncated to 806 px.
        itemHeight = ((ScreenDimens.screenWidth / 2) - AppUtils.dpToPixels(12, getActivity())) ;
        itemHeight =(int) ((double)itemHeight* 1.6);
        adapter = new LikesListAdapter(getActivity(), users, itemHeight);
        adapter.setListener(this);
        recyclerViewLikes.setAdapter(adapter);
        // The grid manager set further down replaces this one.
        recyclerViewLikes.setLayoutManager(new LinearLayoutManager(getActivity()));

        final WrapperGridLayoutManager layoutManager;
        layoutManager = new WrapperGridLayoutManager(getActivity(), 2);

        // Items of view type 1 take one of the two spans, giving a half-width cell; every other
        // view type spans the full row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(getAdapter(LikeYouFragment.this).getItemViewType(position) == 1) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });

        recyclerViewLikes.setLayoutManager(layoutManager);
        // Adds 8 dp of spacing between cells of the two-column grid.
        recyclerViewLikes.addItemDecoration(createGridSpacingDecoration(2, AppUtils.dpToPixels(8, getActivity()), false, 2));
        swipeRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
        // Scroll offset past which the toolbar title appears.
        int SCROLL_THRESHOLD = AppUtils.dpToPixels(50, getActivity());
        recyclerViewLikes.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // scrollUpShown starts true, so the first downward scroll hides the arrow. Upward
                // scrolls show it only when layoutManager.findFirstVisibleItemPosition() is above 10.
                if (dy < 0) { // scrolling UP
                    if (!isScrollUpShown(LikeYouFragment.this) && layoutManager.findFirstVisibleItemPosition() > 10) {
                        showScrollUp(LikeYouFragment.this);
                        setScrollUpShown(LikeYouFragment.this,true);
                    }
                } else if (dy > 0) { // scrolling DOWN
                    if (isScrollUpShown(LikeYouFragment.this)) {
                        hideScrollUp(LikeYouFragment.this);
                        setScrollUpShown(LikeYouFragment.this,false);
                    }
                }
                int[] location = new int[2];
                recyclerView.getLocationInWindow(location);
                // Uses the total scroll offset, not the scroll direction. At density 3 the
                // threshold is 150 px, so the title shows at an offset of 151 px and is gone again
                // at 150 px or less.
                if (recyclerView.computeVerticalScrollOffset() > SCROLL_THRESHOLD) {
                    toolbarTitle.setVisibility(View.VISIBLE);
                } else {
                    toolbarTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    private void animateScrollUpIconIn() {
        // The view is made visible and its image alpha reset to 255 when the fade starts, because
        // a finished fade-out leaves it GONE.
        scrollUpIcon.animate().alpha(1f).setListener(new Animator.AnimatorListener() {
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

    private void animateScrollUpIconOut() {
        // Hides the view on both end and cancel, so an interrupted fade-out still leaves it GONE.
        scrollUpIcon.animate().alpha(0f).setListener(new Animator.AnimatorListener() {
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
     * Smooth scroll to the top; the title and arrow are hidden at once instead of waiting for the
     * scroll listener.
     */
    private void onToolbarTitleClicked(View view) {
        recyclerViewLikes.smoothScrollToPosition(0);
        toolbarTitle.setVisibility(View.GONE);
        animateScrollUpIconOut();
    }

    /**
     * Fetches invites only. The first page of likes is requested from setUserVisibleHint when the
     * fragment becomes visible.
     */
    private void loadInitialData() {
        presenter.fetchInvites();
    }

    /**
     * Static accessors let the anonymous scroll listener read and write the fragment's arrow
     * state.
     */
    private static boolean isScrollUpShown(LikeYouFragment likeYouFragment) {
        return likeYouFragment.scrollUpShown;
    }

    private static boolean setScrollUpShown(LikeYouFragment likeYouFragment, boolean scrollUp) {
        likeYouFragment.scrollUpShown=scrollUp;
        return scrollUp;
    }

    private static void showScrollUp(LikeYouFragment likeYouFragment) {
        likeYouFragment.animateScrollUpIconIn();
    }

    private static void hideScrollUp(LikeYouFragment likeYouFragment) {
        likeYouFragment.animateScrollUpIconOut();
    }


    @Override
    public void onLikesLoaded(GridUserResponse gridUserResponse,boolean isResetData) {
        // Cleared before the null checks so that an early return still lets the next fetch start.
        requestInFlight = false;
        if (users == null || gridUserResponse == null || adapter == null) {
            return;
        }

        lastRefreshTime = System.currentTimeMillis();
        // For example, a refresh duration of 300 seconds becomes 300000 ms.
        refreshDurationMillis = gridUserResponse.getRefreshDuration() * 1000L;
        String refreshDurationText = "" + refreshDurationMillis;

        requestInFlight = false;
        profileOpened = true;
        hasLoadedData = true;
        pendingRefresh = false;

        // Only apply reset on first page
        if (isResetData) {
            users.clear();
            adapter.setInvitesUsers(gridUserResponse.getInvites() !=null ? gridUserResponse.getInvites() : new ArrayList<>());
            adapter.setTotalInvites(gridUserResponse.getTotal_invites());
            adapter.setTotalLikes(gridUserResponse.getLikes_received_count());
        }

        // The activity's counters are updated only on reset loads, so paging never changes them.
        if (isResetData && getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setLikeAndInvitesCount(gridUserResponse.getTotal_invites(), gridUserResponse.getLikes_received_count());
        }

        // Clears the footer loading state that onLoadMore set.
        adapter.setLoading(false);

        // After a reset the cleared list receives the first page; otherwise the new page is added
        // after the existing rows.
        users.addAll(gridUserResponse.getGridUserModelList());
        nextCursor = gridUserResponse.getNextCursor();
        completeProfileCheck = gridUserResponse.isComplete_profile_check();
        // If a profile screen is open, it is refilled with the user at selectedPosition and the
        // method returns before notifyDataSetChanged, leaving the grid refresh to a later pass.
        // Any exception in the scan is swallowed and the grid is then refreshed.
        try {
            if (getActivity() != null) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                List<Fragment> fragments = fm.getFragments();
                for (Iterator<Fragment> iterator = fragments.iterator(); iterator.hasNext(); ) {
                    Fragment fragment = iterator.next();
                    if (fragment instanceof InvitationProfileFragment) {
                        System.out.println("ProfilePosition:-" + selectedPosition);
                        if (users.size() > 0) {
                            ((InvitationProfileFragment) fragment).showProfile(users.get(selectedPosition), ProfileTransition.bottom,null);
                        }
                        return;
                    }
                }
            }
        } catch (Exception ex) {

        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onMeetupAccessChanged(boolean canAddMeetup) {
        // Refreshes only when the last response asked for a profile check and meetup access is now
        // denied, and even then only if the data is stale.
        if(completeProfileCheck && !canAddMeetup)
        {
            refreshIfStale();
        }
    }

    /**
     * Scans the activity's fragments; returns false on any exception or when no activity is
     * attached.
     */
    public boolean hasInvitationProfileOpen() {
        try {
            if (getActivity() != null) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                List<Fragment> fragments = fm.getFragments();
                for (Iterator<Fragment> iterator = fragments.iterator(); iterator.hasNext(); ) {
                    Fragment fragment = iterator.next();
                    if (fragment instanceof InvitationProfileFragment) {
                        return true;
                    }
                }
            }
        } catch (Exception ignore) { }
        return false;
    }


    @Override
    public void onLikeProfileClick(View view, int position) {
        // Debounces taps. Both the temporary disable and the global click check must pass before
        // anything opens.
        AppUtils.disableViewTemporarily(view);
        if (!AppUtils.isClickAllowed()) {
            return;
        }

        // Position and flags are recorded before the resumed check, so they update even when no
        // profile opens.
        adapterRefreshPending = false;
        selectedPosition = position;
        profileOpened = true;
        System.out.println("ProfilePosition:-" + position);
        if (!((HomeActivity) getActivity()).isResumed2()) {
            return;
        }

        AppApplication.instance.eventLogger.logEvent("opened_likes", null);
        InvitationProfileFragment invitationProfileFragment;
        invitationProfileFragment = new InvitationProfileFragment();
        // The profile screen gets the tapped user, and its dismiss listener removes that same
        // index from the list.
        invitationProfileFragment.setUserModel(users.get(position));

        invitationProfileFragment.setPosition(position);
        invitationProfileFragment.setLikeType(true);
        invitationProfileFragment.setReportOptions(reportOptions);
        invitationProfileFragment.setDismissListener(new InvitationProfileFragment.InviteRemovalListener() {
            @Override
            public void onDismissed() {
                removeLikeAt(position);
            }
        });
        // Replaces the content of frame_layout_likes_you, sliding the profile in from the right.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
        transaction.replace(R.id.frame_layout_likes_you, invitationProfileFragment);
        transaction.commit();
    }

    /**
     * Lets anonymous classes reach the adapter; getSpanSize calls it on every layout pass.
     */
    private static LikesListAdapter getAdapter(LikeYouFragment likeYouFragment) {
        return likeYouFragment.adapter;
    }

    @Override
    public void onInvitesLoaded(InviteListResponse event) {
        // The header is updated right away, but the redraw of item 0 is posted to run after the
        // current message. An empty invite list passes null, which the next method treats as
        // nothing left to show.
        adapter.setTotalInvites(event.getTotal_invites());
        adapter.setInvitesUsers(event.getInvites());
        new Handler().post(this::scrollToTopAfterInvites);
        showInvitationProfile(event.getInvites().isEmpty() ? null : event.getInvites().get(0));
    }

    /**
     * The dismiss listener reduces the invitation count before calling this. A null invite shows
     * the empty state and reloads invites after 2 s.
     */
    private void showInvitationProfile(GridUserModel firstInvite) {
        // When the activity is not resumed, no profile is shown and any open invitation screen is
        // removed instead.
        if (!((HomeActivity) getActivity()).isResumed2()) {
            removeInvitationFragment();
            return;
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        for (Iterator<Fragment> iterator = fragments.iterator(); iterator.hasNext(); ) {
            Fragment fragment = iterator.next();

            // Only an InvitationProfileFragment that is already open is refilled; if none exists,
            // the call does nothing.
            if (fragment instanceof InvitationProfileFragment) {
                if (firstInvite != null) {
                    ((InvitationProfileFragment) fragment).showProfile(firstInvite,ProfileTransition.bottom,null);
                } else {
                    ((InvitationProfileFragment) fragment).onNoInvites();
                    removeInvitationFragment();
                    new Handler().postDelayed(() -> {
                        loadInitialData();
                    }, 2000);
                }
            }
        }
    }

    @Override
    public void onInviteClick(View view, GridUserModel gridUserModel) {
        // Same tap debounce as onLikeProfileClick.
        AppUtils.disableViewTemporarily(view);
        if (!AppUtils.isClickAllowed()) {
            return;
        }

        profileOpened = true;
        if (!((HomeActivity) getActivity()).isResumed2()) {
            return;
        }

        AppApplication.instance.eventLogger.logEvent("opened_comments", null);
        InvitationProfileFragment invitationProfileFragment = new InvitationProfileFragment();
        invitationProfileFragment.setUserModel(gridUserModel);
        invitationProfileFragment.setReportOptions(reportOptions);
        // After a dismissal, the adapter's first remaining invite, which may be null, decides
        // whether another invite is shown or the screen closes.
        invitationProfileFragment.setDismissListener(new InvitationProfileFragment.InviteRemovalListener() {
            @Override
            public void onDismissed() {
                ((HomeActivity) getActivity()).reduceInvitationsCount();
                LikeYouFragment.this.showInvitationProfile(LikeYouFragment.getAdapter(LikeYouFragment.this).getFirstInvites());
            }
        });

        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
        transaction.replace(R.id.frame_layout_likes_you, invitationProfileFragment);
        transaction.commit();
    }

    @Override
    public void removeInvitationFragment() {
        // The footer is shown now, and the fragments are removed 500 ms later through the Handler.
        System.out.println("Called removeInvitationFragment");
        ((HomeActivity) getActivity()).setFooterVisibilityDelayed(Boolean.TRUE);
        new Handler().postDelayed(this::popInvitationFragments, 500);
    }

    private void popInvitationFragments() {

        // Needed because this runs after a delay, when the fragment may no longer be attached.
        if (getActivity() == null) {
            return;
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        FragmentTransaction transaction;
        for (Iterator<Fragment> iterator = fragments.iterator(); iterator.hasNext(); ) {
            Fragment fragment = iterator.next();

            // Every InvitationProfileFragment found is removed, and pending adapter refreshes are
            // flushed first. A failed commit is ignored.
            if (fragment instanceof InvitationProfileFragment) {
                onProfileFragmentClosed();
                try {
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(com.dalvonex.app.R.anim.slide_in_from_right, com.dalvonex.app.R.anim.slide_out_to_right);
                    transaction.remove(fragment).commit();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Pages only when a cursor exists, no page is already loading, and no LikesViewFragment
        // covers the list. If a request is already running, the loading flag stays set until that
        // request's onLikesLoaded clears it.
        if(nextCursor!=null && !adapter.isLoadingMore() && !hasLikesViewFragment()) {
            adapter.setLoading(true);
            new Handler().post(this:: refreshAdapterAfterLoadMore);
            if(!requestInFlight)
            {
                requestInFlight = true;
                presenter.fetchLikes(nextCursor,false);
            }
        }
    }

    @Override
    public void onMessage(String message) {
    }

    /**
     * Returns true if any fragment in the activity's manager is a LikesViewFragment.
     */
    private boolean hasLikesViewFragment() {
        List<Fragment> frags = getActivity().getSupportFragmentManager().getFragments();
        for (int i = 0; i < frags.size(); i++) {
            if (frags.get(i) instanceof LikesViewFragment) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!resumed) {
            resumed = true;
        }

        // Staleness is checked on resume only for users with a subscription, and only while no
        // page is loading.
        if (AisleApplication.getHasBoughtSubscription() && adapter != null && !adapter.isLoadingMore()) {
            refreshIfStale();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The branches are checked in order: a deferred refresh reloads from the start, a first
        // visit fetches the first page, otherwise a pending adapter refresh is applied. A running
        // request blocks both fetch branches.
        if (isVisibleToUser) {
            if (pendingRefresh) {
                if(!requestInFlight) {
                    requestInFlight = true;
                    presenter.fetchLikes(null,true);
                }
            } else if (!requestInFlight && !profileOpened) {
                requestInFlight = true;
                AppApplication.instance.eventLogger.logEvent("opened_likes_tab", null);
                presenter.fetchLikes(null,false);
            } else if(adapterRefreshPending) {
                adapter.notifyDataSetChanged();
                adapterRefreshPending =false;
            }
        }
    }

    @Override
    public void refreshIfStale() {
        long currentTime = System.currentTimeMillis();
        if (lastRefreshTime > 0 && (currentTime - lastRefreshTime) > refreshDurationMillis) {
            if (getUserVisibleHint() && !hasInvitationProfileOpen()) {
                if(!requestInFlight) {
                    requestInFlight = true;
                    presenter.fetchLikes(null,true);
                }
            } else {
                pendingRefresh = true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair is handled. The activity is told about the
        // purchase, and the GO_TO_CHAT extra, if set, switches to the matches tab.
        if (requestCode == 1231 && resultCode == 1232) {
            ((HomeActivity) getActivity()).onDatePlanPurchased();
            if (data != null) {
                boolean goToChat = data.getBooleanExtra("GO_TO_CHAT", false);
                if (goToChat) {
                    ((HomeActivity) getActivity()).selectBottomTab(BottomTab.matches);
                }
            }
        }
    }

    @Override
    public void onHasPlanChanged(boolean hasPlan) {
        adapter.setHasPlan(hasPlan);
    }

    @OnClick(R.id.scroll_up_icon)
    public void onScrollUpIconClicked() {
        // Jumps to the top without animation, unlike the smooth scroll used for a title tap.
        recyclerViewLikes.scrollToPosition(0);
        animateScrollUpIconOut();
    }

    @Override
    public void onScrollToTopRequested() {
        // Skipped while a profile screen covers the list.
        if (!hasInvitationProfileOpen()) {
            recyclerViewLikes.scrollToPosition(0);
            animateScrollUpIconOut();
        }
    }

    @Override
    public void onAttach(Context context) {
        // Registers this fragment with HomeActivity so the activity can call the LikedInterface
        // methods.
        super.onAttach(context);

        ((HomeActivity) getActivity())
                .setLikedFragmentInterface(this);
    }

    @Override
    public void onAdapterReset() {
        // Clears the loading state, posts a full redraw, and hides the shimmer on any open
        // LikesViewFragment.
        adapter.setLoading(false);
        new Handler().post(this::refreshAdapterAfterReset);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        for (Iterator<Fragment> iterator = fragments.iterator(); iterator.hasNext(); ) {
            Fragment fragment = iterator.next();

            if (fragment instanceof LikesViewFragment) {
                ((LikesViewFragment) fragment).setShimmerVisible(false);
            }
        }
    }


    @Override
    public void onLoadingChanged(boolean busy) {
        // While busy the title is hidden and the arrow fades out only if it is showing; when idle
        // the title is shown whatever the scroll offset.
        if (busy) {
            toolbarTitle.setVisibility(View.GONE);
            if(scrollUpIcon.getVisibility()==View.VISIBLE) {
                animateScrollUpIconOut();
            }
        } else {
            toolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoUsers() {
        // The progress row is turned off in every case, but the redraw is posted only when the
        // list is empty.
        adapter.setShowProgress(false);
        if (users == null || users.size() == 0) {
            new Handler().post(this::refreshAdapterOnEmpty);
        }
    }

    @Override
    public void onProfileFragmentClosed() {
        // The flag is cleared even when no refresh was pending, so one removal triggers at most
        // one redraw.
        if (adapterRefreshPending) {
            new Handler().post(this::refreshAdapterAfterPop);
        }
        adapterRefreshPending = false;
    }


    @Override
    public void onUnseenRequestsViewed() {
        // Counts the event only when the host is a PaymentBaseActivity.
        if (getActivity() != null && getActivity() instanceof PaymentBaseActivity) {
            ((PaymentBaseActivity) getActivity()).logEventCount("unseen_request_and_likes");
        }
    }

    @Override
    public void onUpgradeClick(View view) {
        AppUtils.disableViewTemporarily(view);
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        openBuyVip();
    }

    /**
     * The pager start type is set before the purchase flow starts, which then reads it.
     */
    private void openBuyVip() {
        ((HomeActivity) getActivity()).setVipPagerStartType(BuyVipTextType.see_likes.toString());
        ((HomeActivity) getActivity()).startPremiumPurchase(BuyVipFrom.likes_tab.name());
    }

    private void removeLikeAt(int position) {
        // Marked first so that every exit path leaves a grid refresh pending for when the profile
        // closes.
        adapterRefreshPending = true;
        // An index past the end only closes the profile. For example, with 5 users and position 4,
        // the removal leaves 4 users, so the loop below closes the screen; with position 2, the
        // user who moved into index 2 is shown next.
        if (users.size() <= position) {
            removeInvitationFragment();
            return;
        }
        users.remove(position);
        adapter.decrementTotalLikes();
        ((HomeActivity) getActivity()).reduceLikesCount();
        // Counts are reduced before this check, so they stay correct even when the activity is in
        // the background and the profile is simply removed.
        if (!((HomeActivity) getActivity()).isResumed2()) {
            removeInvitationFragment();
            return;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        for (Iterator<Fragment> iterator = fragments.iterator(); iterator.hasNext(); ) {
            Fragment fragment = iterator.next();

            if (fragment instanceof InvitationProfileFragment) {
                if (position >= users.size()) {
                    removeInvitationFragment();
                }else if (position >= 0) {
                    ((InvitationProfileFragment) fragment).showProfile(users.get(position),ProfileTransition.bottom,null);
                } else {
                    ((InvitationProfileFragment) fragment).onNoInvites();
                    if(!requestInFlight) {
                        requestInFlight = true;
                        presenter.fetchLikes(nextCursor,false);
                    }
                }
            }
        }
    }

    @Override
    public void onBoostClick() {
        AppApplication.instance.eventLogger.logEvent("open_comments_i", null);

        CommentsInfoDialog dialog = new CommentsInfoDialog();
        dialog.setOnCloseListener(() -> {
        });
        try {
            dialog.show(requireActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadingStarted() {
        // Turns on the progress row; the redraw is posted to run after the current message.
        adapter.setShowProgress(true);
        new Handler().post(this::refreshAdapterAfterBoost);
    }

    @Override
    public void setReportOptions(List<ReportOptions> reportOptions) {
        this.reportOptions = reportOptions;
    }

    @Override
    public void onRefreshFinished() {
        // Runs at the end of every likes request, failed ones included.
        requestInFlight = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    public void setBoosting(boolean boosting) {
        adapter.setBoosting(boosting);
    }

    /**
     * Swipe refresh reloads from the first page. If a request is already running, the spinner
     * keeps turning until that request's onRefreshFinished.
     */
    private void onRefreshRequested() {
        if(!requestInFlight) {
            requestInFlight = true;
            presenter.fetchLikes(null,true);
        }
    }

    @Override
    public void showNextProfile(int id) {

        // id is a list index. For example, with 3 users, id 1 opens index 2, while id 2 has no
        // next user and closes the room fragments.
        if (id + 1 < users.size()) {
            ((HomeActivity) getActivity()).showProfileFragment(users.get(id + 1), id + 1,ProfileTransition.right,ProfileFragmentType.your_likes);
        } else {
            ((HomeActivity) getActivity()).removeRoomFragments();
        }
    }

    @Override
    public void popLikesViewFragments() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        FragmentTransaction transaction;
        for (Iterator<Fragment> iterator = fragments.iterator(); iterator.hasNext(); ) {
            Fragment fragment = iterator.next();

            // Only the first LikesViewFragment found is removed, and pending adapter refreshes are
            // flushed after the commit.
            if (fragment instanceof LikesViewFragment) {
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(com.dalvonex.app.R.anim.slide_in_from_right, com.dalvonex.app.R.anim.slide_out_to_right);
                transaction.remove(fragment).commit();
                onProfileFragmentClosed();
                break;
            }
        }
    }


    @Override
    public void onProfileRemoved(int position) {
        // After a removal, the user who moves into the same index is the next one shown. For
        // example, with 4 users, removing index 1 shows the former index 2, while removing index 3
        // leaves 3 users and closes the room fragments.
        if (position < users.size()) {
            users.remove(position);
            new Handler().post(this::refreshAdapterAfterRemove);
            if (position < users.size()) {
                ((HomeActivity) getActivity()).showProfileFragment(users.get(position), position,ProfileTransition.bottom,ProfileFragmentType.your_likes);
            } else {
                ((HomeActivity) getActivity()).removeRoomFragments();
            }
        } else {
            ((HomeActivity) getActivity()).removeRoomFragments();
        }
    }

    /**
     * Refreshes only the item at position 0.
     */
    private void scrollToTopAfterInvites() {
        adapter.notifyItemChanged(0);
    }

    /**
     * Each of these helpers is posted through a Handler, so notifyDataSetChanged runs after the
     * current message has finished.
     */
    private void refreshAdapterAfterBoost() {
        adapter.notifyDataSetChanged();
    }

    private void refreshAdapterAfterReset() {
        adapter.notifyDataSetChanged();
    }

    private void refreshAdapterOnEmpty() {
        adapter.notifyDataSetChanged();
    }

    private void refreshAdapterAfterRemove() {
        adapter.notifyDataSetChanged();
    }

    private void refreshAdapterAfterPop() {
        adapter.notifyDataSetChanged();
    }

    private void refreshAdapterAfterLoadMore() {
        adapter.notifyDataSetChanged();
    }

}
