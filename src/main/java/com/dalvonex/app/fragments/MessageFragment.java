/*
 * Runs a conversations screen in which a MessagePresenter fetches data and calls back into this
 * fragment, which fills the shared messages and gridUsers lists that MessagesListAdapter draws.
 * Page-1 loads come from swipe, events, visibility, resume and chat results; they go through
 * presenter.fetchMessages and land in onMessagesLoaded, which resets every paging counter. Later
 * pages are requested from adapter listener callbacks and appended in onMoreMessagesLoaded,
 * onActiveLinkedUsersLoaded and onHiddenLinkedUsersLoaded. Chats open ChatActivity with request
 * code 876, and the result code decides whether the selected row is patched in place or the list
 * is refetched. onCreateView must run before any presenter or adapter callback, because it creates
 * the presenter, both lists and the adapter.
 */
package com.dalvonex.app.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.activity.ChatActivity;
import com.dalvonex.app.activity.HomeActivity;
import com.dalvonex.app.activity.PaymentBaseActivity;
import com.dalvonex.app.adapter.MessagesListAdapter;
import com.dalvonex.app.dialogs.RateTheAppDialog;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.LinkedUserModel;
import com.dalvonex.app.models.entities.MessagesList;
import com.dalvonex.app.models.entities.ReportOptions;
import com.dalvonex.app.models.enums.BuyVipFrom;
import com.dalvonex.app.models.enums.BuyVipTextType;
import com.dalvonex.app.models.enums.ProfileTransition;
import com.dalvonex.app.models.responses.GridUserResponse;
import com.dalvonex.app.models.responses.LinkedUserResponse;
import com.dalvonex.app.models.responses.MessageCombinedResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppUtils;
import com.dalvonex.app.di.AppApplication;
import unnamed.ConfirmDialog;
import unnamed.DisabledProfileDialog;
import unnamed.EventsCache;
import unnamed.MessagesInterface;
import unnamed.MessageDialog;
import unnamed.MessagePresenter;
import unnamed.MessageView;
import androidx.core.app.NotificationManagerCompat;
import unnamed.PrefsManager;
import unnamed.ProgressDialogFragment;
import unnamed.ScreenDimens;
import androidx.fragment.app.FragmentTransaction;

/**
 * Serves as the presenter's view and as the host HomeActivity's events listener. State lives in
 * public fields that the callbacks below read and reset.
 */
public class MessageFragment extends Fragment implements MessagesInterface, MessageView {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.swipe_container)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.shimmer_layout)
    public LinearLayout shimmerLayoutView;

    @BindView(R.id.progress_bar_layout)
    public RelativeLayout progressBarLayout;

    @BindView(R.id.parent_layout)
    public RelativeLayout rootLayout;

    @BindView(R.id.header)
    public RelativeLayout headerLayout;

    @BindView(R.id.header_title)
    public TextView headerTitle;

    /**
     * Created in onCreateView, so every method that calls it assumes the view has been created.
     */
    public MessagePresenter presenter;
    /**
     * Same list instance the adapter was built with in setupRecyclerView; it is changed only in
     * place (clear, addAll, remove, add) so the adapter keeps seeing it.
     */
    public List<MessagesList> messages;
    public MessagesListAdapter adapter;
    /**
     * Replaced only by a non-null result in onReportOptionsLoaded, then passed to ChatActivity as
     * a parcelable ArrayList.
     */
    public List<ReportOptions> reportOptions;
    /**
     * Built lazily with page=1 by the event, visibility and result paths and reused after that;
     * reloadMessages always replaces it.
     */
    public HashMap<String, String> requestParams;

    /**
     * Last message page appended; reset to 1 on a full load and increased only when a next page
     * actually arrives.
     */
    public int messagePage = 1;
    /**
     * Compared against page numbers in onLastMessageShown: with messagePage 1 and totalMessages 3,
     * page 2 is requested; with both at 1, paging stops.
     */
    public int totalMessages = 1;
    /**
     * Invitation users addressed by position from openInvitationProfile and removeGridUserAt;
     * cleared on a full load and appended in onGridUsersLoaded.
     */
    public List<GridUserModel> gridUsers;
    /**
     * Cursor for the next invitation batch; set to null when the grid response itself is null.
     */
    public String nextCursor;
    /**
     * Index into messages of the row whose chat was opened, or -1 when the chat came from another
     * source, which makes onActivityResult refetch instead of patching a row.
     */
    public int selectedPosition = -1;
    /**
     * Paging of the top row of active linked users; both counters go back to 1 on a full load and
     * move forward in onActiveLinkedUsersLoaded.
     */
    public int linkedUsersPage = 1;
    public int linkedUsersTotalPages = 1;
    /**
     * Increased per hidden-users page received and reset to 1 on a full load.
     */
    public int likedUsersPage = 1;
    public int pendingPage = 1;
    /**
     * Stops onEventsChanged and setUserVisibleHint from starting overlapping page-1 fetches. onMessagesLoaded
     * clears it.
     */
    public boolean isRequestInFlight = false;
    /**
     * Read only when the chat intent is built in openChatFromMessageList.
     */
    public boolean showCallButton = false;
    /**
     * Stamped by onMessagesLoaded and refreshIfStale; refreshIfStale compares against it to decide
     * whether a reload is due.
     */
    public long lastResumeTime;
    /**
     * Stays 0 until the first full load, and onEventsChanged ignores events while it is 0.
     */
    public long lastRefreshTime;
    /**
     * Server refresh duration converted from seconds, e.g. 30 becomes 30000 ms.
     */
    public long refreshDurationMillis;
    @BindView(R.id.push_notifications)
    public ImageView pushNotifications;
    /**
     * Last progress dialog shown; showProgressDialog dismisses it before creating a new one.
     */
    public ProgressDialogFragment loadingDialog;
    /**
     * Taken from the last full load; it gates the liked-users lock in onUpperUserClicked and the
     * purchase in openVipPurchase.
     */
    public boolean hasSubscription = false;
    /**
     * Read once in onCreateView; onResume toggles the bell only when it is true.
     */
    public boolean showNotificationBell = false;


    private void initViews() {
    }


    /**
     * Builds the adapter's callbacks, which read and change this fragment's paging fields and
     * lists directly.
     */
    private MessagesListAdapter.MessageListener createAdapterListener() {

        return new MessagesListAdapter.MessageListener() {


            @Override
            public void onUpperUserClicked(View v, LinkedUserModel hiddenMessagesList, int pos) {
                // A first tap without a subscription shows showLikedLockDialog, which stores
                // SHOW_LIKED_LOCK as true, so a later tap on the same row opens the chat.
                if (PrefsManager.getInstance().getBoolean("SHOW_LIKED_LOCK",
                        Boolean.FALSE) || hasSubscription) {
                    AppUtils.disableViewTemporarily(v);
                    openChat(hiddenMessagesList);
                } else {
                    showLikedLockDialog();
                }
            }

            @Override
            public void onLastMessageShown() {
                // Example: with messagePage 2 and totalMessages 2, the check 3 <= 2 fails and no
                // request goes out. The footer spinner turned on here is cleared in
                // onMoreMessagesLoaded or onMoreMessagesFailed.
                if (messagePage + 1 <= totalMessages) {
                    presenter.fetchMoreMessages(buildRequestParams(), messagePage + 1);
                    adapter.setLoading(true);
                    // The change notification is posted to the main loop rather than issued inside
                    // the adapter's own callback.
                    new Handler().post(() -> refreshAdapter());
                }
            }

            @Override
            public void onLoadMore() {

            }

            private void refreshAdapter() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTopAction() {
                // Same guard as the message paging, for the top row; the top spinner is cleared in
                // onActiveLinkedUsersLoaded or onActiveLinkedUsersFailed.
                if (linkedUsersPage + 1 <= linkedUsersTotalPages) {
                    presenter.fetchActiveLinkedUsers(linkedUsersPage + 1);
                    adapter.setLoadingTop(true);
                    adapter.refreshUpperAdapterLater();
                }
            }

            @Override
            public void onBottomAction() {
                openVipPurchase();
            }

            @Override
            public void onPositionChanged(int position) {
                openInvitationProfile(position);
            }

            @Override
            public void onRecyclerAttachChanged(boolean state) {
                // The header title is hidden while state is true and shown again when it is false.
                if (state) {
                    headerTitle.setVisibility(View.GONE);
                } else {
                    headerTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHiddenUserClicked(View v, LinkedUserModel hiddenMessagesList, int pos) {
                AppUtils.disableViewTemporarily(v);
                openChat(hiddenMessagesList);

            }

            @Override
            public void onMessageClicked(MessagesList availableMessagesList, int pos) {
                // A click the app-wide click gate refuses is dropped before selectedPosition
                // changes.
                if(!AppUtils.isClickAllowed()){
                    return;
                }
                selectedPosition = pos;
                // A row whose profile is disabled offers an unmatch dialog instead of opening the
                // chat.
                if(availableMessagesList.isIs_profile_state_disabled()){
                    DisabledProfileDialog reportDialog = new DisabledProfileDialog();
                    reportDialog.setListener(new DisabledProfileDialog.Listener() {
                        @Override
                        public void onUnmatch(Boolean delete) {
                            // Reads selectedPosition when the dialog fires, not the pos captured
                            // at click time, so a later click changes which row is removed.
                            presenter.unmatch(availableMessagesList.getConversationId(), selectedPosition);
                        }
                    });
                    reportDialog.setCancelable(true);
                    try {
                        // Failures to show the dialog, for example after state has been saved, are
                        // swallowed and the click does nothing.
                        reportDialog.show(getParentFragmentManager(), "");
                    } catch (Exception ignored) {

                    }
                } else {
                    openChatFromMessageList(availableMessagesList);
                }
            }

            @Override
            public void onMessageLongClicked(int position) {
                if(!AppUtils.isClickAllowed()){
                    return;
                }
                selectedPosition = position;
                try {
                    // An out-of-range position throws here, the exception is printed, and no
                    // confirmation dialog appears.
                    int conversationId = messages.get(position).getConversationId();
                    confirmUnmatch(conversationId, position);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
    }


    /**
     * Reuses an existing profile fragment when one is present; otherwise it creates one. Example:
     * with 5 grid users and position 5, the new fragment shows a shimmer and fetches with
     * nextCursor. When 10 users arrive, onGridUsersLoaded calls this again with position 5, and
     * that call finds the fragment and shows the user.
     */
    private void openInvitationProfile(int position) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("InvitationProfileFragmentMessages");
        if (fragment instanceof InvitationProfileFragment) {
            InvitationProfileFragment profileFragment = (InvitationProfileFragment) fragment;
            profileFragment.setShimmerVisible(false);
            profileFragment.showProfile(gridUsers.get(position), ProfileTransition.right, null);
            profileFragment.setPosition(position);
        } else {
            InvitationProfileFragment profileFragment = new InvitationProfileFragment();
            profileFragment.setInvitationsFromMatches(true);
            if (position < gridUsers.size()) {
                profileFragment.setUserModel(gridUsers.get(position));
                profileFragment.setPosition(position);
                profileFragment.setShimmerVisible(false);
            } else {
                profileFragment.setShimmerVisible(true);
                presenter.fetchGridUsers(nextCursor);
            }
            profileFragment.setLikeType(true);
            profileFragment.setReportOptions(reportOptions);
            // The dismiss listener keeps the position the fragment was created for, and
            // removeGridUserAt acts on that index.
            profileFragment.setDismissListener(new InvitationProfileFragment.InviteRemovalListener() {
                @Override
                public void onDismissed() {
                    removeGridUserAt(position);
                }
            });
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
            // The tag is what the lookup at the top of this method finds on later calls.
            fragmentTransaction.replace(R.id.frame_layout, profileFragment, "InvitationProfileFragmentMessages");
            fragmentTransaction.commit();

        }

    }

    private void confirmUnmatch(int conversationId, int pos) {
        // Requires a positive conversation id and a real position; otherwise no dialog is shown.
        if (conversationId > 0 && pos != -1) {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(Boolean confirm) {
                    presenter.unmatch(conversationId, pos);
                }

                @Override
                public void onCancel(Boolean cancel) {

                }
            });
            confirmDialog.setCancelable(true);
            confirmDialog.setContent(
                    getString(R.string.unmatch_dialog_text),
                    "Unmatch Now",
                    "Cancel");
            try {
                confirmDialog.show(getParentFragmentManager(), "");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Returns a new map on each call because callers go on to add "page" to it; 20 items per page
     * is the only shared parameter.
     */
    private HashMap<String, String> buildRequestParams() {
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("items_per_page", "20");
        return queryParams;
    }

    /**
     * Opens a chat for a top-row linked user. selectedPosition is cleared so the chat result
     * refetches page 1 rather than patching an unrelated messages row.
     */
    private void openChat(LinkedUserModel hiddenMessagesList) {
        selectedPosition = -1;
        // The counter is decremented and the flag cleared before markAsRead, so reopening the same
        // user does not decrement again.
        if (hiddenMessagesList.isUnread()) {
            ((HomeActivity) getActivity()).reduceTotalConnectionsCount();

            hiddenMessagesList.setUnread(false);
            presenter.markAsRead(hiddenMessagesList.getRef());
            adapter.refreshUpperAdapterLater();
        }

        Intent chatActivityIntent = new Intent();
        chatActivityIntent.setClass(getActivity(), ChatActivity.class);
        chatActivityIntent.putExtra("refID", hiddenMessagesList.getRef());
        chatActivityIntent.putExtra("USER_NAME", hiddenMessagesList.getFirst_name());
        chatActivityIntent.putExtra("RECEIVER_AVATAR", hiddenMessagesList.getAvatar());
        chatActivityIntent.putExtra("CAN_SEND_MESSAGE", hiddenMessagesList.isCan_send_message());

        // Intro extras are attached only when a link type exists; the link type itself is sent
        // whenever it is non-null.
        if (hiddenMessagesList.getLink_type() != null) {
            if (hiddenMessagesList.getIntroInfo() != null) {
                if (hiddenMessagesList.getIntroInfo().getAnswer() != null) {
                    chatActivityIntent.putExtra("MESSAGE_PLAN_MESSAGE", hiddenMessagesList.getIntroInfo().getAnswer());
                }
                if (hiddenMessagesList.getIntroInfo().getReply_message() != null) {
                    chatActivityIntent.putExtra("MESSAGE_REPLY_MESSAGE", hiddenMessagesList.getIntroInfo().getReply_message());
                }

                if (hiddenMessagesList.getIntroInfo() != null) {
                    chatActivityIntent.putExtra("IS_DATE_REPLY_RECEIVER", hiddenMessagesList.getIntroInfo().isIs_intro_reply_receiver());
                }
            }
            chatActivityIntent.putExtra("MESSAGE_LINK_TYPE", hiddenMessagesList.getLink_type());
        }
        if (reportOptions != null) {
            chatActivityIntent.putParcelableArrayListExtra("com.dalvonex.app.report_options", (ArrayList<? extends Parcelable>) reportOptions);
        }
        // Shares request code 876 with openChatFromMessageList, so onActivityResult handles
        // results from both paths.
        startActivityForResult(chatActivityIntent, 876);
    }

    private void openVipPurchase() {
        // Subscribers get no purchase flow here.
        if (!hasSubscription) {
            ((HomeActivity) getActivity()).setVipPagerStartType(BuyVipTextType.see_likes.toString());
            ((HomeActivity) getActivity()).startPremiumPurchase(BuyVipFrom.chat_page.name());
        }

    }


    /**
     * Example: with 3 grid users, removing index 1 leaves 2, and the open profile shows the former
     * third user at index 1. Removing index 2 leaves 2, and since 2 > 2 fails the profile shows a
     * shimmer and fetches more with nextCursor.
     */
    private void removeGridUserAt(int pos) {
        gridUsers.remove(pos);
        if (gridUsers.size() > 0) {
            // The likes-received avatar becomes the first photo of the new first grid user.
            adapter.setLikesReceivedAvatar(gridUsers.get(0).getPhotos().get(0).getPhoto());
            new Handler().post(() -> scrollAdapterToTop());
        }

        ((HomeActivity) getActivity()).reduceLikesCount();
        ((HomeActivity) getActivity()).refreshInvitesFragment();
        // When HomeActivity reports it is not resumed, profiles are closed instead of advanced.
        if (!((HomeActivity) getActivity()).isResumed2()) {
            closeInvitationProfiles();
        } else {
            for (Fragment fg : getActivity().getSupportFragmentManager().getFragments()) {
                if (fg instanceof InvitationProfileFragment) {
                    if (gridUsers.size() > pos) {
                        ((InvitationProfileFragment) fg).showProfile(gridUsers.get(pos), ProfileTransition.bottom, null);
                    } else {
                        ((InvitationProfileFragment) fg).showShimmer();
                        presenter.fetchGridUsers(nextCursor);
                    }
                }
            }
        }
    }

    /**
     * Creates both lists once per view creation and hands messages to the adapter by reference; a
     * swipe triggers a page-1 fetch.
     */
    private void setupRecyclerView() {
        messages = new ArrayList<>();
        gridUsers = new ArrayList<>();

        adapter = new MessagesListAdapter(getActivity(), messages);
        adapter.setMessageListener(createAdapterListener());
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(() -> refreshMessages());
    }

    /**
     * Sends the package through both the older "app_package"/"app_uid" extras and the platform's
     * EXTRA_APP_PACKAGE key for the app notification settings screen.
     */
    private void launchNotificationSettings(String s) {
        Intent i = new Intent();
        i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        i.putExtra("app_package", getActivity().getPackageName());
        i.putExtra("app_uid", getActivity().getApplicationInfo().uid);
        i.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
        startActivity(i);
    }

    /**
     * Despite the name it does not scroll; it only notifies item 0.
     */
    private void scrollAdapterToTop() {
        adapter.notifyItemChanged(0);
    }

    private void refreshAdapterAfterRefresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike the event and visibility paths, a swipe fetch neither checks nor sets
     * isRequestInFlight.
     */
    private void refreshMessages() {
        presenter.fetchMessages(buildRequestParams(), 1);

    }

    private void openPlayStoreListing() {
        // If no app handles the market URI, ActivityNotFoundException is caught and nothing
        // happens.
        final String str = "market://details?id=" + getActivity().getPackageName();
        final Uri uri = Uri.parse(str);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binding must come before setupRecyclerView, which uses recyclerView and
        // swipeRefreshLayout.
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, view);
        presenter = new MessagePresenter(this, (HomeActivity) getActivity());
        showNotificationBell = PrefsManager.getInstance().getBoolean("SHOW_NOTIFICATION_BELL", Boolean.FALSE);
        setupRecyclerView();
        initViews();
        return view;
    }

    @Override
    public void onEventsChanged(EventsCache eventsResponse) {
        long currentTime = System.currentTimeMillis();
        System.out.println("MessageEventsResponse:-Called");
        // Example: with a refresh duration of 60 s, an event 45 s after the last full load is
        // ignored and one at 61 s starts a fetch. Before the first load lastRefreshTime is 0, and
        // every event is ignored.
        if (lastRefreshTime > 0 && (currentTime - lastRefreshTime) > refreshDurationMillis) {
            if (requestParams == null) {
                requestParams = buildRequestParams();
                requestParams.put("page", "1");
            }
            if (!isRequestInFlight) {
                isRequestInFlight = true;
                presenter.fetchMessages(requestParams, 1);
                presenter.refreshEvents();
            }
        }
    }

    @Override
    public void onMoreMessagesFailed() {
        adapter.setLoading(false);
        new Handler().post(() -> refreshAdapterAfterRefresh());
    }

    @Override
    public void onGridUsersLoaded(GridUserResponse gridUserResponse) {
        // When new users were appended, the profile moves to the first of them at the old size;
        // when none were added, or the response is null, open profiles are closed.
        if (gridUserResponse != null) {
            nextCursor = gridUserResponse.getNextCursor();
            int size = gridUsers.size();
            gridUsers.addAll(gridUserResponse.getGridUserModelList());
            if (size < gridUsers.size()) {
                openInvitationProfile(size);
            } else {
                closeInvitationProfiles();
            }
        } else {
            nextCursor = null;
            closeInvitationProfiles();
        }
    }

    @Override
    public void onGridUsersFailed() {
        // The cursor is kept, so the next open fetches the same page again.
        closeInvitationProfiles();
    }


    @Override
    public void onHiddenLinkedUsersFailed() {
        adapter.setLoading(false);
        new Handler().post(() -> refreshAdapterAfterSwipe());
    }

    private void refreshAdapterAfterSwipe() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void logUnseenConnections() {
        if (getActivity() != null && getActivity() instanceof PaymentBaseActivity) {
            ((PaymentBaseActivity) getActivity()).logEventCount("unseen_connected_users");
        }
    }

    @Override
    public void onHiddenLinkedUsersLoaded(LinkedUserResponse linkedUserResponse) {
        // Hidden users are appended to what the adapter already holds rather than replacing it.
        likedUsersPage += 1;
        adapter.addHiddenLinkedUsers(linkedUserResponse.getUsers());
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows cached data immediately when either list has entries, and always follows with a fresh
     * page-1 fetch. With both lists empty, showLoading shows the shimmer because messages is still
     * empty.
     */
    @Override
    public void onCachedMessagesLoaded(List<MessagesList> availableMessagesList, List<LinkedUserModel> HiddenMessagesList) {
        if ((availableMessagesList == null || availableMessagesList.size() == 0) && (HiddenMessagesList == null || HiddenMessagesList.size() == 0)) {
            showLoading();
        } else {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            messages.clear();

            if (availableMessagesList != null && availableMessagesList.size() > 0) {
                messages.addAll(availableMessagesList);
            }

            if (HiddenMessagesList != null && HiddenMessagesList.size() > 0) {
                adapter.refreshUpperAdapterLater();
            }

            adapter.notifyDataSetChanged();
        }

        presenter.fetchMessages(buildRequestParams(), 1);
        System.out.println("called 6");

    }

    /**
     * Result codes for request 876: 877 carries the last message, 879 carries the last message and
     * call settings, and 878 forces a reload with the progress bar. 1231/1232 also reloads, and
     * 9193 restores the activity's background state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 876 && resultCode == 877) {
            // A row is patched only when data, a valid selectedPosition and a last message are all
            // present and the index is still inside messages; any other case refetches page 1.
            if (data != null && selectedPosition != -1 && data.getStringExtra("CHAT_LAST_MESSAGE") != null) {
                if (selectedPosition < messages.size()) {
                    MessagesList mg = messages.get(selectedPosition);
                    mg.setUnread(false);
                    mg.setMessage(data.getStringExtra("CHAT_LAST_MESSAGE"));
                    // Exactly one flag flips when they disagree: no_message_sent true with
                    // has_sent_last_message false clears no_message_sent, and the reverse clears
                    // has_sent_last_message. When both flags match, neither changes.
                    if (mg.getNo_message_sent() && !mg.getHas_sent_last_message()) {
                        mg.setNo_message_sent(false);
                    } else if (!mg.getNo_message_sent() && mg.getHas_sent_last_message()) {
                        mg.setHas_sent_last_message(false);
                    }
                    // move the updated conversation to the top
                    messages.remove(selectedPosition);
                    // Example: with selectedPosition 3, the row moves to 0 and rows 0 to 2 shift
                    // to 1 to 3; the list size is unchanged.
                    messages.add(0, mg);
                    adapter.notifyDataSetChanged();
                } else {
                    if (requestParams == null) {
                        requestParams = buildRequestParams();
                        requestParams.put("page", "1");
                    }
                    presenter.fetchMessages(requestParams, 1);
                    System.out.println("called 2");
                }
            } else {
                if (requestParams == null) {
                    requestParams = buildRequestParams();
                    requestParams.put("page", "1");
                }
                presenter.fetchMessages(requestParams, 1);
                System.out.println("called 2");
            }
        } else if (requestCode == 876 && resultCode == 879) {
            if (data != null && selectedPosition != -1 && selectedPosition < messages.size()) {
                MessagesList mg = messages.get(selectedPosition);
                mg.setUnread(false);
                if (data.getStringExtra("CHAT_LAST_MESSAGE") != null) {
                    mg.setMessage(data.getStringExtra("CHAT_LAST_MESSAGE"));
                }
                // Missing boolean extras default to false, and a missing VIDEO_CALL_MESSAGE gives
                // null from getStringExtra.
                mg.setCan_call(data.getBooleanExtra("CAN_CALL", false));
                mg.setVideo_call_message(data.getStringExtra("VIDEO_CALL_MESSAGE"));
                mg.setCall_enabled(data.getBooleanExtra("CALL_ENABLED", false));

                // move the updated conversation to the top
                messages.remove(selectedPosition);
                messages.add(0, mg);
                adapter.notifyDataSetChanged();
            } else {
                if (requestParams == null) {
                    requestParams = buildRequestParams();
                    requestParams.put("page", "1");
                }
                presenter.fetchMessages(requestParams, 1);
                System.out.println("called 3");
            }
        } else if (requestCode == 876 && resultCode == 878) {
            progressBarLayout.setVisibility(View.VISIBLE);
            presenter.fetchMessages(buildRequestParams(), 1);
            System.out.println("called 4");
        } else if (requestCode == 1231 && resultCode == 1232) {
            progressBarLayout.setVisibility(View.VISIBLE);
            presenter.fetchMessages(buildRequestParams(), 1);
            System.out.println("called 5");
        } else if (requestCode == 9193) {
            ((HomeActivity) getActivity()).setBackgroundState(true);
        }
    }


    @Override
    public void onMoreMessagesLoaded(MessageCombinedResponse messageCombinedResponse) {
        // The page counter and total move only when the response carries a message list, so an
        // empty response leaves paging where it was.
        if (messageCombinedResponse.getMessageListResponse() != null) {
            messagePage++;
            totalMessages = messageCombinedResponse.getMessageListResponse().getTotalMessages();
            messages.addAll(messageCombinedResponse.getMessageListResponse().getMessages());
        }

        pendingPage = 1;
        // The adapter's hidden users are replaced with an empty list after every extra page.
        adapter.setHiddenLinkedUsers(new ArrayList<>());

        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActiveLinkedUsersLoaded(LinkedUserResponse linkedUserResponse) {
        // The new users are appended; the page counter then advances and the total is taken from
        // the response.
        adapter.addActiveLinkedUsers(linkedUserResponse.getUsers());

        linkedUsersPage++;
        linkedUsersTotalPages = linkedUserResponse.getTotal_pages();

        adapter.setLoadingTop(false);
        adapter.refreshUpperAdapterLater();
    }

    @Override
    public void onRefreshRequested() {
        // Shows the progress bar, then reloads page 1 through reloadMessages.
        progressBarLayout.setVisibility(View.VISIBLE);
        reloadMessages();
    }

    @Override
    public void showLoading() {
        // The shimmer replaces the list only when nothing is loaded yet; with rows present this
        // branch hides the progress bar instead.
        if (messages == null || messages.isEmpty()) {
            shimmerLayoutView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            progressBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        AppUtils.showTemporaryMessage(null, rootLayout, message);
    }

    @Override
    public void hideLoading() {
        // Returns every loading indicator to the idle state, including an active swipe spinner.
        progressBarLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        shimmerLayoutView.setVisibility(View.GONE);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onUnmatched(int pos) {
        // The unmatch event is logged before the adapter removes the row.
        AppApplication.instance.eventLogger.logEvent("chat_unmatch", null);
        adapter.removeMessage(pos);
    }

    @Override
    public void onActiveLinkedUsersFailed() {
        adapter.setLoadingTop(false);
        adapter.refreshUpperAdapterLater();
    }


    @Override
    public void showProgressDialog() {
        // Dismissing first means only one progress dialog is tracked; the new one cannot be
        // cancelled by the user.
        hideProgressDialog();
        loadingDialog = new ProgressDialogFragment();
        try {
            loadingDialog.setCancelable(false);
            loadingDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception ex) {

        }
    }

    @Override
    public void hideProgressDialog() {
        try {
            // Dismisses only a dialog that is still added; any exception is swallowed.
            if (loadingDialog != null) {
                if (loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onMessagesLoaded(MessageCombinedResponse messageCombinedResponse) {
        // A full page-1 load resets message, linked and liked paging to 1, clears the grid users
        // and replaces the message rows.
        lastResumeTime = System.currentTimeMillis();
        isRequestInFlight = false;
        // Together with hasLoadedMessages, this decides whether setUserVisibleHint loads matches or fetches
        // messages.
        hasNewConnections = false;
        hasLoadedMessages = true;
        messages.clear();
        messagePage = 1;
        likedUsersPage = 1;
        linkedUsersPage = 1;
        lastRefreshTime = System.currentTimeMillis();
        // Seconds from the server become milliseconds for the check in onEventsChanged.
        refreshDurationMillis = messageCombinedResponse.getRefreshDuration() * 1000L;
        adapter.setLikesReceivedAvatar(messageCombinedResponse.getLike_received_avatar());
        gridUsers.clear();
        adapter.setVip(messageCombinedResponse.isHas_subscription());
        hasSubscription = messageCombinedResponse.isHas_subscription();
        if (messageCombinedResponse.getMessageListResponse() != null) {
            if (messageCombinedResponse.getMessageListResponse().getMessages() != null) {
                messages.addAll(messageCombinedResponse.getMessageListResponse().getMessages());
                totalMessages = messageCombinedResponse.getMessageListResponse().getTotalMessages();
            } else {
                // A missing list sets totalMessages to 1, so onLastMessageShown's check 2 <= 1
                // fails and no further pages are requested.
                totalMessages = 1;
            }
        } else {
            totalMessages = 1;
        }

        // Any missing or empty users list empties the top row and sets its page total to 1, which
        // stops onTopAction paging.
        if (messageCombinedResponse.getActiveLinkedUsers() != null) {
            if (messageCombinedResponse.getActiveLinkedUsers().getUsers() != null) {
                if (messageCombinedResponse.getActiveLinkedUsers().getUsers().size() > 0) {

                    adapter.setActiveLinkedUsers(messageCombinedResponse.getActiveLinkedUsers().getUsers());
                    linkedUsersTotalPages = messageCombinedResponse.getActiveLinkedUsers().getTotal_pages();
                } else {
                    linkedUsersTotalPages = 1;
                    adapter.setActiveLinkedUsers(new ArrayList<>());
                }
            } else {
                linkedUsersTotalPages = 1;
                adapter.setActiveLinkedUsers(new ArrayList<>());
            }
        } else {
            linkedUsersTotalPages = 1;
            adapter.setActiveLinkedUsers(new ArrayList<>());
        }

        adapter.setShowLikesReceived(false);
        adapter.refreshUpperAdapterLater();

        pendingPage = 1;
        adapter.setHiddenLinkedUsers(new ArrayList<>());
        adapter.setShowHiddenFlag(true);
        adapter.notifyDataSetChanged();
        // After a full load the list scrolls back to the first row.
        recyclerView.smoothScrollToPosition(0);

        // Stops a swipe spinner that started this load.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        ((HomeActivity) getActivity()).setTotalConnectionsCount(messageCombinedResponse.getTotal_connections_count());
    }


    @Override
    public void setActiveLinkedUsersPaging(int totalpages, int pageCount) {
        // Lets the presenter overwrite both top-row counters directly.
        linkedUsersTotalPages = totalpages;
        linkedUsersPage = pageCount;
    }

    @Override
    public void onAttach(Context context) {
        // Registers for event changes. onDestroy must clear this registration, or the host keeps a
        // reference after the view is gone.
        super.onAttach(context);
        ((HomeActivity) getActivity()).setMessagesEventsChange(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A count of zero with no pending new connection loads matches once, until
            // hasLoadedMessages turns true. Any unseen count, e.g. 2, or an onNewConnection
            // signal, starts a page-1 fetch instead, unless a fetch is already in flight.
            if (EventsCache.getEventsResponse().getUnseen_connected_users() <= 0 && !hasNewConnections) {
                if (!hasLoadedMessages) {
                    AppApplication.instance.eventLogger.logEvent("opened_matches", null);
                    presenter.loadMatches();
                }

            } else {
                if (requestParams == null) {
                    requestParams = buildRequestParams();
                    requestParams.put("page", "1");
                }
                if (!isRequestInFlight) {
                    isRequestInFlight = true;
                    presenter.fetchMessages(requestParams, 1);
                    System.out.println("called 1");
                    presenter.refreshEvents();
                }
            }

        }
    }

    @Override
    public void onReportOptionsLoaded(List<ReportOptions> reportOptions) {
        // A null result keeps the options already held.
        if (reportOptions != null) {
            this.reportOptions = reportOptions;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending chat ref is cleared before the reload, so each ref triggers one reload.
        if (AisleApplication.getInstance().getPendingChatRef() != null) {
            AisleApplication.getInstance().setPendingChatRef(null);
            reloadMessages();
        }
        if (showNotificationBell) {
            // The bell appears only while system notifications are disabled for the app.
            if (NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
                pushNotifications.setVisibility(View.GONE);
            } else {
                pushNotifications.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the fragment is torn down; the events registration is
        // cleared only while still attached to a HomeActivity.
        presenter.detachView();
        super.onDestroy();
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setMessagesEventsChange(null);
        }
    }

    @Override
    public void onEventsError() {

    }

    public void openNotificationSettings(String s) {
        launchNotificationSettings(s);

    }

    public void closeInvitationProfiles() {
        // Removes every InvitationProfileFragment in the activity, each in its own transaction;
        // commit failures are swallowed, and nothing happens once detached.
        if (getActivity() != null) {
            for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof InvitationProfileFragment) {
                    adapter.notifyDataSetChanged();
                    try {
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
                        fragmentTransaction.remove(fragment).commit();
                    } catch (Exception ex) {

                    }
                }
            }
        }
    }

    @Override
    public void refreshIfStale() {
        long currentTime = System.currentTimeMillis();
        // reload only if nothing was loaded yet or the last load is older than the refresh interval
        if (lastResumeTime == 0 || (currentTime - lastResumeTime) > ScreenDimens.refreshInterval) {
            reloadMessages();
            lastResumeTime = currentTime;
        }
    }

    @OnClick(R.id.header_title)
    public void onHeaderClicked() {
        // Jumps to the first row without animation.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void reloadMessages() {
        // Always rebuilds the parameters, and unlike setUserVisibleHint it ignores isRequestInFlight.
        requestParams = buildRequestParams();
        requestParams.put("page", "1");
        presenter.fetchMessages(requestParams, 1);
        System.out.println("called 8");
        presenter.refreshEvents();

    }

    @Override
    public void openNewConversation(String firstName, int conversationId, String initiatorRef, String initiatorAvatar) {
        // Builds a minimal unread row for a conversation that is not in the list. Being unread, it
        // makes openChatFromMessageList decrement the connection count once.
        MessagesList hiddenMessagesList = new MessagesList();
        hiddenMessagesList.setRefId(initiatorRef);
        hiddenMessagesList.setFirstName(firstName);
        hiddenMessagesList.setAvatar(initiatorAvatar);
        hiddenMessagesList.setConversationId(conversationId);
        hiddenMessagesList.setUnread(true);
        hiddenMessagesList.setCan_call(false);
        hiddenMessagesList.setCall_enabled(false);
        hiddenMessagesList.setVideo_call_message("");
        hiddenMessagesList.setIs_initiator(false);
        hiddenMessagesList.setLink_type("preference");
        // No list row is selected, so the chat result refetches page 1.
        selectedPosition = -1;
        openChatFromMessageList(hiddenMessagesList);
    }

    @Override
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Set after the first full load; from then on setUserVisibleHint no longer calls loadMatches.
     */
    public boolean hasLoadedMessages = false;
    /**
     * Set by onNewConnection and cleared by onMessagesLoaded.
     */
    public boolean hasNewConnections = false;

    @Override
    public void onNewConnection() {
        hasNewConnections = true;
    }

    /**
     * Unlike openChat, this always clears unread and calls markAsRead, and it decrements the
     * connection count only when the row was unread.
     */
    public void openChatFromMessageList(MessagesList hiddenMessagesList) {

        if (hiddenMessagesList.isUnread()) {
            ((HomeActivity) getActivity()).reduceTotalConnectionsCount();
        }

        hiddenMessagesList.setUnread(false);
        adapter.notifyDataSetChanged();
        presenter.markAsRead(hiddenMessagesList.getRefId());

        AppApplication.instance.eventLogger.logEvent("opened_chat", null);
        Intent chatActivityIntent = new Intent();
        chatActivityIntent.setClass(getActivity(), ChatActivity.class);
        chatActivityIntent.putExtra("refID", hiddenMessagesList.getRefId());
        chatActivityIntent.putExtra("USER_NAME", hiddenMessagesList.getFirstName());
        chatActivityIntent.putExtra("RECEIVER_AVATAR", hiddenMessagesList.getAvatar());
        chatActivityIntent.putExtra("SHOW_CALL_BUTTON", showCallButton);
        chatActivityIntent.putExtra("FACE_CORDINATES", hiddenMessagesList.getFace_coordinates());
        chatActivityIntent.putExtra("CAN_CALL", hiddenMessagesList.isCan_call());
        chatActivityIntent.putExtra("CALL_ENABLED", hiddenMessagesList.isCall_enabled());
        chatActivityIntent.putExtra("VIDEO_CALL_MESSAGE", hiddenMessagesList.getVideo_call_message());
        chatActivityIntent.putExtra("IS_INITIATOR", hiddenMessagesList.isIs_initiator());
        chatActivityIntent.putExtra("CONNECTION_TYPE", hiddenMessagesList.getLink_type());

        // A positive id opens an existing conversation. Otherwise the send permission is passed,
        // and intro extras are added only for the introduction, date_reply and story link types.
        if (hiddenMessagesList.getConversationId() > 0) {
            chatActivityIntent.putExtra("CONVERSATION_ID", hiddenMessagesList.getConversationId());
        } else {
            chatActivityIntent.putExtra("CAN_SEND_MESSAGE", hiddenMessagesList.isCan_send_message());
            if (hiddenMessagesList.getLink_type() != null) {

                if (hiddenMessagesList.getLink_type().equals("introduction")
                        || hiddenMessagesList.getLink_type().equals("date_reply")
                        || hiddenMessagesList.getLink_type().equals("story")) {
                    if (hiddenMessagesList.getIntroInfo() != null) {
                        if (hiddenMessagesList.getIntroInfo().getAnswer() != null) {
                            chatActivityIntent.putExtra("MESSAGE_PLAN_MESSAGE", hiddenMessagesList.getIntroInfo().getAnswer());
                        }
                        if (hiddenMessagesList.getIntroInfo().getReply_message() != null) {
                            chatActivityIntent.putExtra("MESSAGE_REPLY_MESSAGE", hiddenMessagesList.getIntroInfo().getReply_message());
                        }

                        chatActivityIntent.putExtra("IS_DATE_REPLY_RECEIVER", hiddenMessagesList.getIntroInfo().isIs_intro_reply_receiver());
                    }
                }
                chatActivityIntent.putExtra("MESSAGE_LINK_TYPE", hiddenMessagesList.getLink_type());
            }
        }
        if (reportOptions != null) {
            // The same report options cast as in openChat; it relies on the stored list being an
            // ArrayList.
            chatActivityIntent.putParcelableArrayListExtra("com.dalvonex.app.report_options", (ArrayList<? extends Parcelable>) reportOptions);
        }
        startActivityForResult(chatActivityIntent, 876);

    }

    public void showLikedLockDialog() {
        // The preference is written before the dialog shows, so the lock in onUpperUserClicked
        // opens on the next tap even if the dialog fails to appear.
        PrefsManager.getInstance().putBoolean("SHOW_LIKED_LOCK", Boolean.TRUE);
        RateTheAppDialog rateTheAppDialog = new RateTheAppDialog();
        // The dialog's store action opens the market listing.
        rateTheAppDialog.setPlayStoreListener(() -> openPlayStoreListing());
        try {
            rateTheAppDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception ex) {

        }
    }

    @OnClick(R.id.push_notifications)
    public void enablePushNotifications() {
        MessageDialog messageDialog = new MessageDialog();
        String txt = "Enable push notifications to know when your matches message you.";
        String buttonTitle = "Settings";
        // Only one button title is set; a tap on it calls the listener, which forwards to the
        // notification settings screen.
        messageDialog.setContent(txt, buttonTitle, "");
        messageDialog.setListener(s -> openNotificationSettings(s));
        try {
            messageDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception exception) {

        }
    }
}
