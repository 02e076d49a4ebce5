/*
 * Shows a two-column grid of profile cards that HomePresenter fills page by page, and responds to
 * the page, resume and result events of the host HomeActivity. The presenter is created in
 * onCreateView and reports back through the HomeView methods such as onGridUsersLoaded and
 * onMoreGridUsersLoaded. Those methods fill gridUsers, the same list the adapter was built with.
 * searchParams and nextCursor carry the current query between the first load, pull-to-refresh and
 * next-page requests, so a page request needs searchParams to have been built by one of the
 * loading paths first. Item clicks walk forward through gridUsers to open the next profile or a
 * poll, and fetch another page when the list runs out.
 */
package com.dalvonex.app.home;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.activity.HomeActivity;
import com.dalvonex.app.activity.WatchClipActivity;
import com.dalvonex.app.dialogs.SearchDialog;
import com.dalvonex.app.fragments.PollFragment;
import com.dalvonex.app.models.entities.ConciergeText;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.LiveSettings;
import com.dalvonex.app.models.entities.LiveUser;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.entities.SearchModel;
import com.dalvonex.app.models.entities.SettingsModel;
import com.dalvonex.app.models.enums.ProfileFragmentType;
import com.dalvonex.app.models.enums.ProfileTransition;
import com.dalvonex.app.models.responses.FieldConstantsResponse;
import com.dalvonex.app.models.responses.GridUserResponse;
import com.dd.ShadowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AccountActivationDialog;
import unnamed.AisleApiService;
import com.dalvonex.app.di.AppApplication;
import app.util.AppUtils;
import unnamed.HomeFeedListener;
import unnamed.HomePresenter;
import unnamed.HomeView;
import unnamed.ProgressDialogFragment;
import unnamed.ScreenDimens;
import unnamed.SpaceItemDecoration;
import androidx.fragment.app.FragmentTransaction;

/**
 * Serves as the presenter's view, the adapter's click callback and the feed listener of
 * HomeActivity, and registers itself with HomeActivity in onAttach.
 */
public class HomeFragment extends Fragment implements HomeView, HomeListAdapter.HomeListCallback, HomeFeedListener {

    public final String logTag = HomeFragment.class.getSimpleName();

    @BindView(R.id.swipe_container)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.scroll_up_icon)
    public ImageView scrollUpIcon;

    @BindView(R.id.go_live_button)
    public ShadowLayout goLiveButtonView;

    @BindView(R.id.search_count)
    public TextView searchCount;

    @BindView(R.id.search_parent)
    public RelativeLayout searchParentView;

    @BindView(R.id.parent_layout)
    public RelativeLayout rootView;

    @BindView(R.id.header_title)
    public TextView headerTitleView;

    @BindView(R.id.deactivated_view)
    public LinearLayout deactivateView;




    /**
     * Card width in pixels handed to the adapter; onCreateView sets it before setupRecyclerView
     * reads it.
     */
    public int itemWidth;

    public HomePresenter presenter;
    /**
     * The adapter holds this same list instance, so every add, clear or remove here must be
     * followed by an adapter notify call before the grid shows it.
     */
    public List<GridUserModel> gridUsers;
    public HomeListAdapter adapter;

    /**
     * Passed to buildSearchParams on most loads; the search dialog sets it true, and a 301/302
     * activity result sets it from the CLEAR extra.
     */
    public boolean searchActive = false;
    /**
     * True while a page was requested because the user stepped past the last item;
     * onMoreGridUsersLoaded then opens the first new profile, and onFeedEmpty clears it.
     */
    public boolean awaitingNextPage = false;

    /**
     * Cursor from the latest response; null means there is no further page, which loadNextPage
     * checks before requesting one.
     */
    public String nextCursor;
    /**
     * Changes only on search loads (isSearch true) and decides whether onProfileClicked opens a
     * profile or the plans screen.
     */
    public boolean canEnterProfile;
    public boolean hasConciergeSubscription;
    public boolean scrollUpVisible = true;
    /**
     * Set at the end of onCreateView, because checkAccountAndLoad and setUserVisibleHint can run
     * before the bound views exist.
     */
    public boolean viewCreated = false;
    /**
     * Stops checkAccountAndLoad from starting a second first load; it stays true until
     * resetConciergeLoading is called.
     */
    public boolean conciergeLoading = false;
    public boolean searchPending = false;

    public ConciergeText conciergeText;
    public FieldConstantsResponse fieldConstants;

    /**
     * One map shared by all fetches; loadNextPage adds nextCursor and is_items_count_even to this
     * same map, and rebuilding replaces it.
     */
    public HashMap<String, Object> searchParams;
    public SearchModel searchModel;
    public Context context;
    public List<LiveUser> liveUsers;
    /**
     * Set in setupRecyclerView and compared in onResumeRefresh to throttle reloads on resume.
     */
    public long lastResumeTime;
    public ProgressDialogFragment conciergeDialog;
    public boolean searchUpdated = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding has to happen before setupRecyclerView, which uses recyclerView and
        // swipeRefreshLayout.
        ButterKnife.bind(this, view);
        this.presenter = new HomePresenter(HomeFragment.this);
        recyclerView.addItemDecoration(new SpaceItemDecoration(AppUtils.dpToPixels(4, getActivity())));
        // Half the screen width minus 12dp; for a 1080px-wide screen where 12dp is 36px, 540 - 36
        // = 504, and 1.6 × 504 gives an itemWidth of 806.
        int widthInt = ScreenDimens.screenWidth / 2 - AppUtils.dpToPixels(12, context);
        double halfWidth = widthInt;
        double widthDouble = 1.6 * halfWidth;
        itemWidth = (int) widthDouble;
        setupRecyclerView();
        // Loads at once only when the page is already visible; otherwise setUserVisibleHint or
        // onPageShown starts the load later through checkAccountAndLoad.
        if (getUserVisibleHint()) {
            loadGridUsers(true);
            conciergeLoading = true;
        }
        viewCreated = true;
        return view;
    }

    /**
     * Chooses between a first load, a pending search reload and the deactivated overlay, which is
     * shown together with the deactivated and background states on HomeActivity when there is no
     * network or no API service instance.
     */
    private void checkAccountAndLoad() {
        
        try {
            if (AppUtils.isNetworkAvailable() && AisleApiService.getInstance() != null) {
                deactivateView.setVisibility(View.GONE);
                // A first load runs only once views exist, the list is empty and no first load is
                // already running.
                if (viewCreated && (gridUsers == null || gridUsers.size() == 0) && !conciergeLoading) {
                    AppApplication.instance.eventLogger.logEvent("opened_concierge", null);
                    loadGridUsers(true);
                    conciergeLoading = true;
                } else if (searchPending && searchModel == null) {
                    searchParams = presenter.buildSearchParams(searchModel, false);
                    presenter.fetchGridUsers(searchParams, false, true, false);
                }
            } else {
                deactivateView.setVisibility(View.VISIBLE);
                ((HomeActivity) getActivity()).setDeactivated(true);
                ((HomeActivity) getActivity()).setBackgroundState(true);
            }
        } catch (Exception e) {
            // Any exception here, such as a ClassCastException when the host is not HomeActivity,
            // is only printed and leaves the views as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void onFirstItemAttached() {
        // The header title is visible only while the first grid item is attached to the
        // RecyclerView.
        headerTitleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFirstItemDetached() {
        // Runs the fade-out only when the icon is currently visible.
        if (View.VISIBLE == scrollUpIcon.getVisibility()) {
            animateHideScrollUp();
        }
        headerTitleView.setVisibility(View.GONE);
    }

    /**
     * Fades the icon to alpha 0 and sets it GONE on end or cancel, so even an interrupted fade
     * leaves it hidden and not clickable.
     */
    private void animateHideScrollUp(){
        scrollUpIcon.animate()
                .alpha(0f)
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
     * Appends a page. lastListSize becomes the index of the first new item: with 20 items and 10
     * new ones, a pending step opens index 20, while an empty page closes the curated view
     * instead.
     */
    @Override
    public void onMoreGridUsersLoaded(GridUserResponse gridUserResponse) {
        adapter.setShowLoader(false);
        int lastListSize = gridUsers.size();
        gridUsers.addAll(gridUserResponse.getGridUserModelList());
        nextCursor = gridUserResponse.getNextCursor();
        adapter.notifyDataSetChanged();

        if (awaitingNextPage) {
            awaitingNextPage = false;
            if (lastListSize < gridUsers.size()) {
                ((HomeActivity) getActivity()).showProfileFragment(gridUsers.get(lastListSize), lastListSize, ProfileTransition.none, ProfileFragmentType.explore);
            } else {
                ((HomeActivity) getActivity()).removeCuratedFragment();
            }
        }

    }

    /**
     * Search loads replace the list and refresh the two access flags; other loads append to
     * whatever gridUsers already holds.
     */
    @Override
    public void onGridUsersLoaded(GridUserResponse gridUserResponse, boolean isSearch) {
        if (isSearch) {
            gridUsers.clear();
            canEnterProfile = gridUserResponse.isCan_enter_profile();
            hasConciergeSubscription = gridUserResponse.isHas_concierge_subscription();
            // Pull-to-refresh is switched back on after every search load.
            swipeRefreshLayout.setEnabled(true);
        }

        adapter.setShowLoader(false);

        if (gridUserResponse.getOwn_info() != null) {
            ((HomeActivity) getActivity()).updateOwnInfo(gridUserResponse.getOwn_info());
            // The bottom message is updated only when own info is present, using canEnterProfile
            // from the latest search load.
            adapter.setBottomMessage(gridUserResponse.getBox_message(), canEnterProfile, gridUserResponse.getKnow_more_message());
        }
        if (gridUserResponse.getSettingsModel() != null) SettingsModel.setSettingsModel(gridUserResponse.getSettingsModel());

        if (gridUserResponse.getSearchModel() != null) {
            searchModel = gridUserResponse.getSearchModel();
            // The count badge shows searchModel's count only when it is above zero; a missing
            // model also hides it.
            if (searchModel.getCount() > 0) {
                searchCount.setVisibility(View.VISIBLE);
                searchCount.setText("" + searchModel.getCount());
            } else {
                searchCount.setVisibility(View.GONE);
            }
        } else {
            searchCount.setVisibility(View.GONE);
        }

        gridUsers.addAll(gridUserResponse.getGridUserModelList());
        // The search bar area stays hidden while the grid is empty.
        if (gridUsers.size() == 0) {
            searchParentView.setVisibility(View.GONE);
        } else {
            searchParentView.setVisibility(View.VISIBLE);
        }

        nextCursor = gridUserResponse.getNextCursor();
        // The shimmer started by onSearchStarted is turned off here, before the notify that
        // redraws the grid.
        adapter.setShowHomeShimmer(false);
        adapter.notifyDataSetChanged();
        if (isSearch) {
            scrollToTop();
        }
        // Taken from every load, search or not, and replaced even when the response carries null.
        conciergeText = gridUserResponse.getConciergeText();
    }

    @Override
    public void showFemaleList(List<GridUserModel> gridUserModels) {
        ((HomeActivity) getActivity()).showCuratedProfiles(gridUserModels);
    }

    @Override
    public void onPageShown() {
        checkAccountAndLoad();
    }

    @Override
    public void onSearchStarted() {
        adapter.setShowHomeShimmer(true);
        adapter.notifyDataSetChanged();
        searchCount.setVisibility(View.GONE);
    }

    /**
     * Creates a fresh list and adapter each time the view is created, so a recreated view starts
     * with an empty grid.
     */
    private void setupRecyclerView() {
        lastResumeTime = System.currentTimeMillis();
        gridUsers = new ArrayList<>();
        adapter = new HomeListAdapter(context, gridUsers, itemWidth,Registration.getInstance().isDisplay_watch_clip());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Feed, poll and DFH items take one column; everything else spans the row
                int viewType = adapter.getItemViewType(i);
                if (viewType == adapter.viewTypeFeed ||
                        viewType == adapter.viewTypePoll ||
                        viewType == adapter.viewTypeDfh) {
                    return 1;
                }
                return 2;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh reuses the current searchParams, unlike loadGridUsers, which rebuilds
        // them.
        swipeRefreshLayout.setOnRefreshListener(this::reloadGridUsers);
        swipeRefreshLayout.setEnabled(true);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView myRecyclerView, int dx, int dy) {
                super.onScrolled(myRecyclerView, dx, dy);

                // Scrolling up shows the icon only once the first visible item is past position
                // 10, and any downward scroll hides it; scrollUpVisible starts true, so the first
                // downward scroll runs the hide animation.
                if (dy < 0) {
                    if (!scrollUpVisible && layoutManager.findFirstVisibleItemPosition() > 10) {
                        scrollUpVisible = true;
                        animateShowScrollUp();
                    }
                } else if (dy > 0) {
                    if (scrollUpVisible) {
                        scrollUpVisible = false;
                        animateHideScrollUp();
                    }
                }
            }
        });
    }

    /**
     * Makes the icon VISIBLE with full image alpha when the animation starts, then fades the view
     * alpha up to 1.
     */
    private void animateShowScrollUp(){
        scrollUpIcon.animate()
                .alpha(1f)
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

    @OnClick(R.id.scroll_up_icon)
    public void onScrollUpIconClicked() {
        scrollToTop();
    }

    /**
     * index is the item just shown, and the next step looks at index + 1. With 5 items and index
     * 4, nothing is left, so a page is requested as a user step and its first item opens when it
     * arrives.
     */
    @Override
    public void onItemClicked(int index) {
        // The next item is either a poll to show on top or a profile to open
        if ((index + 1) < gridUsers.size()) {
            // An item carrying addInfo is a poll. It slides up over frame_layout, and when the
            // poll fragment is destroyed, removeUserAt drops it and advances again.
            if (gridUsers.get(index + 1).getAddInfo() != null) {
                PollFragment pollFragment = new PollFragment();
                ((HomeActivity) context).setShowPollView(true);
                pollFragment.setAddInfo(gridUsers.get(index + 1).getAddInfo());
                pollFragment.setDestroyListener(() -> removeUserAt(index));
                FragmentTransaction transaction = ((HomeActivity) context).getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_up, R.anim.nothing);
                transaction.replace(R.id.frame_layout, pollFragment);
                transaction.commit();
            } else {
                ((HomeActivity) getActivity()).showProfileFragment(gridUsers.get(index + 1), index + 1, ProfileTransition.right, ProfileFragmentType.explore);
            }
        } else {
            loadNextPage(true);
        }
    }

    /**
     * Does nothing when there is no cursor, a page is already loading (the loader flag doubles as
     * the in-flight guard) or no query has been built yet; showProfileFragment marks a step the
     * user made past the end.
     */
    private void loadNextPage(boolean showProfileFragment) {
        if (nextCursor != null && !adapter.isShowLoader() && searchParams != null) {
            awaitingNextPage = showProfileFragment;
            if (showProfileFragment) {
                ((HomeActivity) getActivity()).hideProfileFragment();
            }

            adapter.setShowLoader(true);
            searchParams.put("nextCursor", nextCursor);
            // The parity of the current item count goes with each page request; for example, 21
            // items sends 0.
            if(gridUsers.size()%2==0) {
                searchParams.put("is_items_count_even", "1");
            } else {
                searchParams.put("is_items_count_even", "0");
            }
            presenter.fetchNextPage(searchParams);
        } else {
            // With no further pages, a user step past the end closes the room fragments, while a
            // call triggered by scrolling does nothing.
            if (showProfileFragment && nextCursor == null) {
                ((HomeActivity) getActivity()).removeRoomFragments();
            }
        }
    }

    @Override
    public void onAccountActivated() {
        Registration registration = Registration.getInstance();
        registration.setProfile_state("activated");
        Registration.updateRegistration(registration);
        ((HomeActivity) getActivity()).setDeactivated(false);
        ((HomeActivity) getActivity()).refreshExploreFragment();
        checkAccountAndLoad();
    }

    @Override
    public void hideFooter() {
        adapter.setShowHomeShimmer(false);
    }

    @Override
    public void onNearEnd() {
        loadNextPage(false);
    }

    @OnClick(R.id.search_button)
    @Override
    public void searchButton() {
        // Returns before building the dialog when AppUtils.isClickAllowed() is false.
        if (!AppUtils.isClickAllowed()) {
            return;
        }

        SearchDialog searchDialog = new SearchDialog();
        searchDialog.setSearchModel(searchModel);
        if (fieldConstants != null) {
            // Field constants returned earlier through onFieldsLoaded are handed back, so later
            // openings start with them.
            searchDialog.cacheFieldConstants(fieldConstants);
        }
        searchDialog.setResultListener(new SearchDialog.SearchResultListener() {
            @Override
            public void onSearchRequested(SearchModel searchModel, boolean clearPreviousSearch, boolean fromHeartClick) {
                HomeFragment.this.searchModel = searchModel;
                searchActive = true;
                searchUpdated = true;
                // A dialog search always builds parameters with the active flag set, and hides the
                // count badge until the response sets it again.
                searchParams = presenter.buildSearchParams(HomeFragment.this.searchModel, true);
                searchCount.setVisibility(View.GONE);
                presenter.fetchGridUsers(searchParams, true, false, false);
            }

            @Override
            public void onFieldsLoaded(FieldConstantsResponse response) {
                fieldConstants = response;
            }
        });

        try {
            // Any exception while showing the dialog is ignored, so the click then has no effect.
            searchDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }

    @Override
    public void reloadFromSearch() {
        searchParams = presenter.buildSearchParams(searchModel, searchActive);
        presenter.fetchGridUsers(searchParams, true, false, false);
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onUserRemoved(int indexOfRemoved) {
        if (indexOfRemoved < gridUsers.size()) {
            gridUsers.remove(indexOfRemoved);
            // The notify is posted to this thread's Handler, so it runs after the current call
            // finishes instead of inline.
            new Handler().post(this::notifyAdapterUpdated);
            if (indexOfRemoved < gridUsers.size()) {
                ((HomeActivity) getActivity()).showProfileFragment(gridUsers.get(indexOfRemoved), indexOfRemoved, ProfileTransition.bottom, ProfileFragmentType.explore);
            } else {
                loadNextPage(true);
            }
        } else {
            ((HomeActivity) getActivity()).removeRoomFragments();
        }
    }

    @Override
    public void setUserVisibleHint(boolean userVisibility) {
        super.setUserVisibleHint(userVisibility);
        String visibility = "" + userVisibility;
        if (userVisibility) {
            checkAccountAndLoad();
        }

        if (viewCreated && swipeRefreshLayout != null && userVisibility) {
            swipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void onResumeRefresh() {
        long currentResumeTime = System.currentTimeMillis();
        if (lastResumeTime > 0) {
            long difference = currentResumeTime - lastResumeTime;
            if (difference > ScreenDimens.refreshInterval) {
                ((HomeActivity) getActivity()).removeCuratedFragment();
                loadGridUsers(true);
                lastResumeTime = currentResumeTime;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        ((HomeActivity) getActivity()).setHomeViewInterface(this);
    }

    @Override
    public void showConcierge() {
        dismissConcierge();
        conciergeDialog = new ProgressDialogFragment();
        try {
            conciergeDialog.setCancelable(false);
            conciergeDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {

        }

    }

    @Override
    public void dismissConcierge() {
        try {
            // isAdded skips dismissing a dialog that was never shown or has already gone.
            if (conciergeDialog != null && conciergeDialog.isAdded()) {
                conciergeDialog.dismiss();
            }
        } catch (Exception e) {

        }

    }


    public void enableSwipeRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void onFeedEmpty() {
        awaitingNextPage = false;
        adapter.setShowLoader(false);
        adapter.notifyDataSetChanged();
        ((HomeActivity) getActivity()).removeCuratedFragment();
    }

    @OnClick(R.id.enable_discovery)
    public void activateView() {
        activateAccount();
    }

    /**
     * Shows the activation dialog in paused mode and forwards its pauseAccount callback to the
     * presenter; dismissing it does nothing.
     */
    public void activateAccount() {
        AccountActivationDialog activationDialog = new AccountActivationDialog();
        activationDialog.setAccountPaused(true);
        activationDialog.setListener(new AccountActivationDialog.AccountActivationListener() {
            @Override
            public void pauseAccount() {
                presenter.pauseAccount();
            }

            @Override
            public void dismissClicked() {

            }
        });
        activationDialog.setCancelable(true);
        try {
            activationDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.go_live_button_child)
    public void goLiveButtonClicked() {
        adapter.resetAudio();
    }

    @Override
    public void onLiveUsersLoaded(List<LiveUser> liveUsers, LiveSettings liveSettings) {
        this.liveUsers = liveUsers;
        if (liveSettings != null) {
            LiveSettings.setLiveSettings(liveSettings);
        }
        if (adapter != null) {
            adapter.setLiveUsers(this.liveUsers);
        }
        goLiveButtonView.setVisibility(View.GONE);
    }

    @Override
    public void onGoLiveDone() {
    }

    public void refreshRoomStatus(int blindDateId) {
        adapter.joinAudioRoom(blindDateId);
    }

    @Override
    public void onOwnInfoLoaded(OwnInfo ownInfo) {
    }

    @Override
    public void showMessage(String message) {
        // Messages are dropped unless the fragment is attached and visible.
        if (isAdded() && isVisible()) {
            AppUtils.showTemporaryMessage(null, rootView, message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload once a concierge subscription has just been bought
        if (AisleApplication.getHasBoughtSubscription()
                && !AisleApplication.getActivePlanType().isEmpty()
                && AisleApplication.getActivePlanType().equalsIgnoreCase("concierge_subscription")) {
            AisleApplication.setHasBoughtSubscription(false);
            AisleApplication.setActivePlanType("");
            reloadFromSearch();
        }
    }

    @Override
    public void onWatchClipClicked(){
        if (!AppUtils.isClickAllowed()) {
            return;
        }

        // WatchClipActivity opens only when registration carries a concierge clip URL, passed as
        // EXTRA_VIDEO_URL.
        if(Registration.getInstance().getVideo_information_urls()!=null && Registration.getInstance().getVideo_information_urls().getAisle_concierge() !=null) {
            AppApplication.instance.eventLogger.logEvent("concierge_watch_clip", null);
            Intent intent = new Intent(requireContext(), WatchClipActivity.class);
            intent.putExtra("EXTRA_VIDEO_URL", Registration.getInstance().getVideo_information_urls().getAisle_concierge());
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 901 && resultCode == 902) {
            new Handler().post(this::refreshAdapterTop);
        } else if (requestCode == 301 && resultCode == 302) {
            // This pair expects non-null data; a CLEAR extra of true turns the search off.
            searchModel = data.getParcelableExtra("com.dalvonex.app.search_model");
            boolean clearSearch = data.getBooleanExtra("CLEAR", false);
            if (clearSearch) {
                searchActive = false;
            } else {
                searchActive = true;
            }

            // Parameters here are built with the active flag false whatever searchActive now
            // holds.
            searchParams = presenter.buildSearchParams(searchModel, false);
            presenter.fetchGridUsers(searchParams, true, false, false);
        }else if (requestCode == 1321 && resultCode == 1322) {
           new Handler().post(this::notifyAdapterRefreshed);
        }
    }

    private void refreshAdapterTop() {
        adapter.notifyItemChanged(0);
    }

    private void notifyAdapterRefreshed(){
        adapter.notifyDataSetChanged();
    }

    private void notifyAdapterUpdated() {
        adapter.notifyDataSetChanged();
    }

    private void notifyAdapterRemoved() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The poll entry sits right after index. After it is removed, the click step runs again from
     * index, so the user now at index + 1 opens.
     */
    private void removeUserAt(int index) {
        gridUsers.remove(index + 1);
        new Handler().post(this::notifyAdapterRemoved);
        onItemClicked(index);
    }

    /**
     * Reuses searchParams exactly as last built or extended by loadNextPage, so nextCursor and
     * parity keys from an earlier page request stay in the map.
     */
    private void reloadGridUsers() {
        presenter.fetchGridUsers(searchParams, false, true, false);
    }

    /**
     * Clears searchPending, rebuilds parameters from the current model and searchActive, and
     * passes clear on to the presenter.
     */
    private void loadGridUsers(boolean clear) {
        searchPending = false;
        searchParams = presenter.buildSearchParams(searchModel, searchActive);
        presenter.fetchGridUsers(searchParams, true, false, clear);
    }

    @Override
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void hideActivityOverlay() {
        ((HomeActivity) getActivity()).setBackgroundState(false);
    }

    @Override
    public void onProfileClicked(View v, GridUserModel gridUserModel, int index) {
        AppUtils.hideKeyboard(v);

        if (!AppUtils.isClickAllowed()) {
            return;
        }

        if (canEnterProfile) {
            AppApplication.instance.eventLogger.logEvent("concierge_profile_open", null);
            ((HomeActivity) getActivity()).showProfileFragment(gridUserModel, index, ProfileTransition.none, ProfileFragmentType.explore);
        } else {
            AppApplication.instance.eventLogger.logEvent("purchase_concierge", null);
            ((HomeActivity) getActivity()).showPlansForTab(1);
        }
    }

    @Override
    public void onItemRemoved(int index) {
        // Indexes outside the list are ignored.
        if (index < gridUsers.size()) {
            gridUsers.remove(index);
            new Handler().post(this::notifyAdapterRemoved);
        }
    }

    @Override
    public void resetConciergeLoading() {
        conciergeLoading = false;
    }

    public LiveUser findLiveUserByRoom(int roomId) {
        return adapter.findLiveUserByRoomId(roomId);
    }
}
