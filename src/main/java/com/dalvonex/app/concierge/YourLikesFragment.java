/*
 * Shows a paged list of liked users, or of passed users when the "IS_PASSED_LIST" argument is
 * true, and sends taps and swipes either to a profile screen or to a purchase flow in
 * HomeActivity. The presenter delivers pages to onLikesLoaded, which appends them to likedUsers,
 * stores the three cursors from the response and tells the adapter whether more can be fetched.
 * presenter.hasPrimaryCursor() picks the paging mode: a single cursor, or a secondary and tertiary
 * pair. The adapter's loading flag is shared by onLoadMore, advanceToNextProfile, onLoadingMore
 * and the result callbacks. setArguments must run before onAttach and onCreateView, because both
 * read passedList.
 */
package com.dalvonex.app.concierge;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.HomeActivity;
import com.dalvonex.app.adapter.YourLikesAdapter;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.Photo;
import com.dalvonex.app.models.entities.ReportOptions;
import com.dalvonex.app.models.enums.BuyVipFrom;
import com.dalvonex.app.models.enums.BuyVipTextType;
import com.dalvonex.app.models.enums.ProfileFragmentType;
import com.dalvonex.app.models.enums.ProfileTransition;
import com.dalvonex.app.models.responses.LikedUserModelResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.LikesInterface;
import unnamed.LikedUsersPresenter;
import unnamed.LikesView;
import unnamed.ScreenDimens;

public class YourLikesFragment extends Fragment implements YourLikesAdapter.LikesListener, LikesView, LikesInterface {
    /**
     * The same list object is handed to the adapter, so every change here is followed by a
     * notifyDataSetChanged call, either directly or posted.
     */
    public List<GridUserModel> likedUsers;
    public YourLikesAdapter adapter;
    public boolean awaitingFirstPage;
    /**
     * Set once the first load starts in setUserVisibleHint; after that, becoming visible reloads
     * only when contentStale is true.
     */
    public boolean initialLoadRequested;
    /**
     * Set by onContentStale and cleared when a refresh result arrives in onLikesLoaded.
     */
    public boolean contentStale;
    /**
     * Index that onActivityResult removes for request 880 with result 881; it is reset to -1
     * afterwards.
     */
    public int removePosition = -1;
    public LikedUsersPresenter presenter;
    /**
     * Computed once, when the fragment is constructed, from ScreenDimens.screenHeight, and passed
     * to the adapter constructor.
     */
    public int pageSize = ScreenDimens.screenHeight / 2;
    /**
     * Cursor for primary mode; null means no further page in that mode.
     */
    public String nextCursor;
    /**
     * Secondary-mode cursors; paging goes on while at least one of the two is non-null.
     */
    public String nextCursorSecondary;
    public String nextCursorTertiary;
    /**
     * Lets the scroll listener animate only when the icon's state actually changes.
     */
    public boolean scrollUpVisible = true;
    /**
     * Set by advanceToNextProfile; tells the next onLikesLoaded to open the first newly added
     * profile, or to close the curated fragment.
     */
    public boolean pendingShowNextProfile;
    public String title = "Your Likes";
    public boolean viewCreated;
    public boolean passedList = false;
    public List<ReportOptions> reportOptions;
    /**
     * Set by onOwnInfoLoaded and read by onItemClick; onItemAction fetches its own copy from
     * HomeActivity instead.
     */
    public OwnInfo ownInfo;
    @BindView(R.id.swipe_container)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.scroll_up_icon)
    public ImageView scrollUpIcon;
    @BindView(R.id.page_title_shimmer)
    public TextView shimmerTitleView;
    @BindView(R.id.vip_box)
    public RelativeLayout vipBox;
    @BindView(R.id.vip_message)
    public TextView vipMessageView;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // Cached here because the presenter, titles, VIP box and the interface registered in
            // onAttach all depend on it.
            this.passedList = args.getBoolean("IS_PASSED_LIST");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_your_likes, container, false);
        ButterKnife.bind(this, rootView);
        // A presenter is built for each created view, with its mode fixed to passedList at this
        // point.
        this.presenter = new LikedUsersPresenter(this, this.passedList);
        setupList(this.passedList, true);
        if (this.passedList) {
            this.shimmerTitleView.setText("Passed");
            this.vipMessageView.setText("Send Invites to members\nyou recently " + "passed.");
            this.title = "Passed";
        } else {
            this.vipMessageView.setText("Send Invites to members\nyou recently " + "Your Likes.");
        }
        // Gates setUserVisibleHint, which can be called before the view and presenter exist.
        this.viewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroy() {
        this.presenter.detach();
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // First visibility with an empty list and no earlier request starts a non-refresh load
        // with a null cursor and returns. Any later visibility refreshes only when the content was
        // marked stale after that first load.
        if (isVisibleToUser) {
            if (this.viewCreated) {
                if (this.likedUsers == null || this.likedUsers.size() == 0) {
                    if (!this.initialLoadRequested) {
                        this.presenter.loadLikes(null, false);
                        this.initialLoadRequested = true;
                        return;
                    }
                }
            }
            if (this.contentStale && this.initialLoadRequested) {
                this.presenter.loadLikes(null, true);
            }
        }
    }

    private void setupList(boolean isPastList, boolean userVisibleHint) {
        // A fresh empty list each time the view is created, so pages from an earlier view are not
        // kept.
        this.likedUsers = new ArrayList();
        this.adapter = new YourLikesAdapter(getActivity(), this.likedUsers, this.pageSize, isPastList, true);
        this.adapter.setListener(this);
        this.recyclerView.setAdapter(this.adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh reloads from the start: null cursor, isRefresh true.
        this.swipeRefreshLayout.setOnRefreshListener(() -> {
            requestRefresh();
        });
        // Shows the scroll-up icon when scrolling back up past the first items, hides it when scrolling down
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    // The icon comes back only when scrolling up while the first visible position
                    // is 7 or more; any downward scroll hides it.
                    if (!YourLikesFragment.this.scrollUpVisible && layoutManager.findFirstVisibleItemPosition() > 6) {
                        YourLikesFragment.this.animateScrollUpIconIn();
                        YourLikesFragment.this.scrollUpVisible = true;
                    }
                } else if (dy > 0 && YourLikesFragment.this.scrollUpVisible) {
                    YourLikesFragment.this.animateScrollUpIconOut();
                    YourLikesFragment.this.scrollUpVisible = false;
                }
            }
        });
    }

    @Override
    public void onItemClick(GridUserModel model, int position) {
        // Passed users are gated: with no active plan and no concierge subscription, a tap opens
        // the purchase flow instead of the profile.
        if (model.isHas_passed() && this.ownInfo.getActive_plan_type() == null && !this.ownInfo.isHas_concierge_subscription()) {
            ((HomeActivity) getActivity()).startPurchaseFlow(null, BuyVipFrom.your_likes_page.name(), false, false);
        } else {
            ((HomeActivity) getActivity()).showProfileFragment(model, position, ProfileTransition.none, this.passedList ? ProfileFragmentType.likes_passed : ProfileFragmentType.likes_sent);
        }
    }

    @Override
    public void onItemAction(GridUserModel model, int position) {
        // Returns without doing anything while HomeActivity has no OwnInfo yet.
        OwnInfo ownInfo = ((HomeActivity) getActivity()).getOwnInfo();
        if (ownInfo == null) {
            return;
        }
        // A liked user the member cannot message and has no replies left for leads to purchase.
        // Every other case uses the same passed-user gate as onItemClick.
        if (model.isHas_sent_like() && !ownInfo.isCan_send_message() && ownInfo.getReplyCount() <= 0) {
            ((HomeActivity) getActivity()).setVipPagerStartType(BuyVipTextType.message_likes.toString());
            if (ownInfo.getActive_plan_type() == null) {
                // When the extra-invites popup flag is set, the user's first photo is passed to
                // the purchase flow, so the photo list must not be empty.
                String photo = ownInfo.isShow_buy_extra_invites_popup() ? ((Photo) model.getPhotos().get(0)).getPhoto() : null;
                ((HomeActivity) getActivity()).startPurchaseFlow(photo, BuyVipFrom.your_likes_page.name(), ownInfo.isShow_buy_extra_invites_popup(), false);
                return;
            }
            ((HomeActivity) getActivity()).startPurchaseFlow(null, BuyVipFrom.your_likes_page.name(), false, false);
        } else if (!model.isHas_passed() || ownInfo.getActive_plan_type() != null || ownInfo.isHas_concierge_subscription()) {
            ((HomeActivity) getActivity()).showProfileFragment(model, position, ProfileTransition.none, this.passedList ? ProfileFragmentType.likes_passed : ProfileFragmentType.likes_sent);
        } else {
            ((HomeActivity) getActivity()).startPurchaseFlow(null, BuyVipFrom.your_likes_page.name(), false, false);
        }
    }

    @Override
    public void onLoadMore() {
        // Only one page request runs at a time. isLoading is set here and cleared in
        // onLikesLoaded or onError. In primary mode a null nextCursor ends paging without falling back to the
        // secondary cursors.
        if (!this.adapter.isLoading()) {
            if (this.presenter.hasPrimaryCursor()) {
                if (this.nextCursor != null) {
                    this.adapter.setLoading(true);
                    // Posting defers notifyDataSetChanged to a later message on this thread's
                    // looper instead of calling it inside the current callback.
                    new Handler().post(() -> {
                        notifyAdapterAfterLoadMore();
                    });
                    this.presenter.loadLikes(this.nextCursor, false);
                    return;
                }
                return;
            }
            // Both secondary cursors are passed on, even when one of them is null.
            if (this.nextCursorTertiary != null || this.nextCursorSecondary != null) {
                this.adapter.setLoading(true);
                new Handler().post(() -> {
                    notifyAdapterAfterLoadPrevious();
                });
                this.presenter.loadSecondaryLikes(this.nextCursorSecondary, this.nextCursorTertiary);
            }
        }
    }

    @Override
    public void onRefreshStarted() {
        // The progress state is set first, and the posted notify then redraws the adapter with it.
        this.swipeRefreshLayout.setVisibility(View.VISIBLE);
        this.adapter.setShowProgress(true);
        new Handler().post(() -> {
            notifyAdapterAfterRefresh();
        });
    }

    @Override
    public void onRefreshFinished() {
        this.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLikesLoaded(LikedUserModelResponse likesResponse, boolean isRefresh) {
        // prevSize marks where the new page begins. Example: 20 items plus a page of 10 gives
        // prevSize 20, so a pending show-next opens likedUsers.get(20) at position 20. After a
        // refresh the list is cleared, and prevSize stays 0.
        int prevSize = 0;
        if (isRefresh) {
            this.likedUsers.clear();
            this.adapter.setShowMessage(likesResponse.isShow_message());
            this.adapter.setLikeCount(likesResponse.getLiked_profiles_count());
            this.awaitingFirstPage = false;
            this.contentStale = false;
        }
        this.adapter.setShowProgress(false);
        if (this.likedUsers.size() != 0) {
            prevSize = this.likedUsers.size();
        }
        this.likedUsers.addAll(likesResponse.getUserModels());
        this.nextCursor = likesResponse.getNextCursor();
        this.nextCursorSecondary = likesResponse.getNextCursor_1();
        this.nextCursorTertiary = likesResponse.getNextCursor_2();
        // canScroll follows the cursors of the active mode. Example: in secondary mode, cursors
        // null and "x" still allow scrolling.
        if (this.presenter.hasPrimaryCursor()) {
            this.adapter.setCanScroll(this.nextCursor != null);
        } else {
            this.adapter.setCanScroll((this.nextCursorSecondary == null && this.nextCursorTertiary == null) ? false : true);
        }
        // The flag is cleared before the notify so the redraw no longer shows loading, and
        // onLoadMore can request again.
        this.adapter.setLoading(false);
        this.adapter.notifyDataSetChanged();
        if (this.pendingShowNextProfile) {
            this.pendingShowNextProfile = false;
            // If the page added no rows, there is no next profile to open, so the curated fragment
            // is closed.
            if (prevSize < this.likedUsers.size()) {
                ((HomeActivity) getActivity()).showProfileFragment(this.likedUsers.get(prevSize), prevSize, ProfileTransition.none, this.passedList ? ProfileFragmentType.likes_passed : ProfileFragmentType.likes_sent);
            } else {
                ((HomeActivity) getActivity()).removeCuratedFragment();
            }
        }
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onContentStale() {
        // Only marks the content; the reload happens the next time the fragment becomes visible.
        this.contentStale = true;
    }

    @Override
    public void onReportOptionsLoaded(List<ReportOptions> reportOptions) {
        this.reportOptions = reportOptions;
    }

    @Override
    public void onContentReady() {
        this.swipeRefreshLayout.setVisibility(View.VISIBLE);
        this.adapter.setShowProgress(false);
    }

    @Override
    public void onError(String error) {
        // Clearing the flag after a failure lets onLoadMore or advanceToNextProfile try again.
        this.adapter.setLoading(false);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onVisibilityChanged(boolean gone) {
        if (gone) {
            animateScrollUpIconOut();
        }
    }

    @Override
    public void onOwnInfoLoaded(OwnInfo ownInfo) {
        this.ownInfo = ownInfo;
        boolean shouldShowVipBox = false;
        // The VIP box appears only in passed mode, and only for a member with no active plan.
        if (ownInfo.getActive_plan_type() == null && this.passedList) {
            shouldShowVipBox = true;
        }
        this.vipBox.setVisibility(shouldShowVipBox ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRetry() {
        ((HomeActivity) getActivity()).setVipPagerStartType(BuyVipTextType.see_likes_sent.toString());
        ((HomeActivity) getActivity()).startPremiumPurchase(BuyVipFrom.your_likes_page.name());
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onLoadingFinished() {
    }

    @Override
    public void learnMoreClicked() {
        ((HomeActivity) getActivity()).setVipPagerStartType(BuyVipTextType.see_likes_sent.toString());
        ((HomeActivity) getActivity()).startPremiumPurchase(BuyVipFrom.your_likes_page.name());
    }

    @OnClick({R.id.scroll_up_icon})
    public void onScrollUpClicked() {
        // Hides the icon, then jumps to the top of the list.
        animateScrollUpIconOut();
        this.recyclerView.scrollToPosition(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair removes the row at removePosition.
        if (requestCode == 880 && resultCode == 881) {
            this.likedUsers.remove(this.removePosition);
            this.adapter.notifyDataSetChanged();
            this.removePosition = -1;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers with HomeActivity as the passed or the like-sent handler, so passedList must
        // already be set from arguments.
        if (this.passedList) {
            ((HomeActivity) getActivity()).setPassFragmentInterface(this);
        } else {
            ((HomeActivity) getActivity()).setLikeSentInterface(this);
        }
    }

    @Override
    public void onItemDismissed(int position) {
        // Example: with 5 items, dismissing position 4 leaves 4 items, so 4 < 4 fails and the next
        // page is requested. A position outside the list closes the room fragments.
        if (position < this.likedUsers.size()) {
            this.likedUsers.remove(position);
            new Handler().post(() -> {
                notifyAdapterAfterRemove();
            });
            if (position < this.likedUsers.size()) {
                ((HomeActivity) getActivity()).showProfileFragment(this.likedUsers.get(position), position, ProfileTransition.bottom, this.passedList ? ProfileFragmentType.likes_passed : ProfileFragmentType.likes_sent);
            } else {
                advanceToNextProfile(true);
            }
        } else {
            ((HomeActivity) getActivity()).removeRoomFragments();
        }
    }

    @Override
    public void onProfileSwiped(int position) {
        // Opens the following profile with a right transition; at the end of the list it tries to
        // load more.
        if (position + 1 < this.likedUsers.size()) {
            ((HomeActivity) getActivity()).showProfileFragment(this.likedUsers.get(position + 1), position + 1, ProfileTransition.right, this.passedList ? ProfileFragmentType.likes_passed : ProfileFragmentType.likes_sent);
        } else {
            advanceToNextProfile(true);
        }
    }

    private void requestRefresh() {
        this.presenter.loadLikes(null, true);
    }

    /**
     * The cursor of the active paging mode is used here. While a load is running nothing
     * happens. When no cursor is left at all, the room fragments are closed. When a load starts,
     * the profile is hidden and onLikesLoaded decides what to open.
     */
    private void advanceToNextProfile(boolean removeRoomFragments) {
        boolean primary = this.presenter.hasPrimaryCursor();
        if ((primary ? this.nextCursor != null : (this.nextCursorSecondary != null || this.nextCursorTertiary != null)) && !this.adapter.isLoading()) {
            // pendingShowNextProfile is set only when removeRoomFragments is true, so only those
            // callers make onLikesLoaded open the next profile.
            this.pendingShowNextProfile = removeRoomFragments;
            if (removeRoomFragments) {
                ((HomeActivity) getActivity()).hideProfileFragment();
            }
            this.adapter.setLoading(true);
            new Handler().post(() -> {
                notifyAdapterAfterShowNext();
            });
            if (primary) {
                this.presenter.loadLikes(this.nextCursor, false);
            } else {
                this.presenter.loadSecondaryLikes(this.nextCursorSecondary, this.nextCursorTertiary);
            }
        } else if (removeRoomFragments && this.nextCursor == null) {
            ((HomeActivity) getActivity()).removeRoomFragments();
        }
    }

    /**
     * All six notify helpers below do the same thing; they differ only in which caller posts them.
     */
    private void notifyAdapterAfterShowNext() {
        this.adapter.notifyDataSetChanged();
    }

    private void notifyAdapterAfterLoadMore() {
        this.adapter.notifyDataSetChanged();
    }

    private void notifyAdapterAfterLoadPrevious() {
        this.adapter.notifyDataSetChanged();
    }

    private void notifyAdapterAfterRefresh() {
        this.adapter.notifyDataSetChanged();
    }

    private void notifyAdapterAfterRemove() {
        this.adapter.notifyDataSetChanged();
    }

    private void notifyAdapterAfterReload() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadingMore() {
        // Setting the flag makes onLoadMore and advanceToNextProfile skip new requests until
        // onLikesLoaded or onError clears it.
        this.adapter.setLoading(true);
        new Handler().post(() -> {
            notifyAdapterAfterReload();
        });
    }

    @OnClick({R.id.vip_box})
    public void onVipBoxClicked() {
        learnMoreClicked();
    }

    private void animateScrollUpIconIn() {
        // The start callback makes the icon visible and resets its image alpha, because fading out
        // leaves it GONE.
        this.scrollUpIcon.animate().alpha(1.0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                YourLikesFragment.this.scrollUpIcon.setVisibility(View.VISIBLE);
                YourLikesFragment.this.scrollUpIcon.setImageAlpha(255);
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
        // The icon becomes GONE when the fade ends or is cancelled, so a hidden icon no longer
        // takes clicks.
        this.scrollUpIcon.animate().alpha(0.0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                YourLikesFragment.this.scrollUpIcon.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                YourLikesFragment.this.scrollUpIcon.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
}
