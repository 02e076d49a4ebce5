/*
 * Shows a stack of liked-user cards in a RecyclerView driven by a SlideLayoutManager and a
 * CardItemTouchHelper, and turns adapter callbacks into screen navigation and listener events.
 * setupViews wires the adapter, layout manager, card stack and touch helper once ButterKnife has
 * bound the views, and seeds the helper with the two dialog-shown preference flags. A connect or
 * pass request either flings the top card away at once or first shows an explanatory
 * MessageDialog. Confirming that dialog stores the flag and repeats the request. Photo, profile
 * and Instagram taps open other activities, and a successful report result drops the first card
 * and redraws the adapter.
 */
package com.dalvonex.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.InstagramIntegration.InstagramWebLoginActivity;
import com.dalvonex.app.R;
import com.dalvonex.app.activity.InstagramUserViewPagerActivity;
import com.dalvonex.app.activity.ReportDeleteActivity;
import com.dalvonex.app.adapter.LikesViewAdapter;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.Photo;
import com.dalvonex.app.models.entities.ReportOptions;
import com.dalvonex.app.swipeHelper.SlideLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScreenDimens;
import androidx.core.view.ViewCompat;
import unnamed.ActivityRequestCodes;
import unnamed.MessageDialog;
import androidx.core.view.ViewPropertyAnimatorListener;
import unnamed.PrefsManager;
import app.util.AppUtils;
import unnamed.CardStackAdapter;
import unnamed.CardItemTouchHelper;

public class LikesViewFragment extends Fragment implements LikesViewAdapter.LikesActionListener {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.shimmer_layout)
    public RelativeLayout shimmerLayout;

    /**
     * Card data for the adapter. setupViews and setUsers keep one list object and clear and refill
     * it rather than replacing it, so the reference handed to the adapter stays the one that
     * changes.
     */
    public List<GridUserModel> users;
    /**
     * Set by setReportOptions; while it is null, profile taps do nothing. It reaches
     * ReportDeleteActivity through a cast to ArrayList, so it must be an ArrayList of Parcelable
     * items.
     */
    public List<ReportOptions> reportOptions;
    /**
     * Receives close, connect and pass events. Every call site checks for null, so events are
     * dropped while no listener is set.
     */
    public LikesViewListener listener;

    /**
     * cardStack wraps the adapter and is handed to itemTouchHelper; refreshTopCard also uses it to
     * reset the top card's view.
     */
    public CardStackAdapter cardStack;
    public SlideLayoutManager layoutManager;
    /**
     * Holds its own copy of the two dialog-shown flags, so the confirm methods update it together
     * with the stored preferences.
     */
    public CardItemTouchHelper itemTouchHelper;
    public LikesViewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_likes_view, container, false);
        // Binding has to come first, because setupViews reads recyclerView.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        // setUsers may already have run before the view existed, and its list is kept in that
        // case.
        if (users == null) {
            users = new ArrayList<>();
        }
        // Card height is the screen height minus AppUtils.dpToPixels(145, ...). If that call
        // returns 435 on a 1920-pixel-high screen, the adapter gets 1485.
        int height = ScreenDimens.screenHeight - AppUtils.dpToPixels(145, getActivity());
        adapter = new LikesViewAdapter(getActivity(), users, height);
        adapter.setActionListener(this);
        recyclerView.setAdapter(adapter);
        layoutManager = new SlideLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        // These objects are built anew each time the view is created, so they always work on the
        // current recyclerView and adapter.
        cardStack = new CardStackAdapter<>(adapter);
        itemTouchHelper = new CardItemTouchHelper(cardStack);
        // Both flags default to false when never stored, so until a dialog has been confirmed, the
        // requests below take the dialog branch.
        itemTouchHelper.setPassDialogShown(PrefsManager.getInstance().getBoolean("SHOW_ALERT_DIALOG_PASS", false));
        itemTouchHelper.setConnectDialogShown(PrefsManager.getInstance().getBoolean("SHOW_ALERT_DIALOG_CONNECT", false));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @OnClick(R.id.close_button)
    public void onCloseButton() {
        // The close button asks through onCloseRequested, while the adapter's closeButton callback
        // reports onCloseConfirmed instead.
        if (listener != null) {
            listener.onCloseRequested();
        }
    }

    public void setShimmerVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE so the placeholder no longer takes layout space.
        shimmerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setListener(LikesViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onConnect(GridUserModel model) {
        if (listener != null) {
            listener.onPassRequested(model);
        }
    }

    @Override
    public void onModelSelected(GridUserModel model) {

    }

    @Override
    public void onModelSwiped(GridUserModel model) {

    }

    @Override
    public void onModelPassed(GridUserModel model) {
        if (listener != null) {
            listener.onConnectRequested(model);
        }
    }

    @Override
    public void onPhotosRequested(List<Photo> photos, int position) {
        // A null list opens nothing. Otherwise each Photo is reduced to its getPhoto() string, and
        // the viewer gets those strings plus the starting position.
        if (photos != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), InstagramUserViewPagerActivity.class);
            intent.putExtra("INSTAGRAM_VIEW_PAGER_POSITION", position);
            ArrayList<String> imageList = new ArrayList<>();
            for (Photo photo : photos) {
                imageList.add(photo.getPhoto());
            }
            intent.putStringArrayListExtra("IMAGE_LIST", imageList);
            startActivity(intent);
        }
    }

    @Override
    public void onProfileTapped(int position) {
        // Ignores positions past the end of users, and all taps before report options arrive. For
        // example, with 3 users, position 3 does nothing.
        if (users.size() > position && reportOptions != null) {
            GridUserModel user = users.get(position);
            Intent intent = new Intent();
            intent.setClass(getActivity(), ReportDeleteActivity.class);
            intent.putParcelableArrayListExtra("com.dalvonex.app.report_options", (ArrayList<? extends Parcelable>) reportOptions);
            intent.putExtra("IS_REPORT", true);
            // The report screen gets only the user's refID. Its result returns to onActivityResult
            // under REPORT_USER.
            intent.putExtra("refID", user.getGeneral_information().getRefId());
            startActivityForResult(intent, ActivityRequestCodes.REPORT_USER);
        }
    }

    public void setReportOptions(List<ReportOptions> reportOptions) {
        this.reportOptions = reportOptions;
    }

    public void setUsers(List<GridUserModel> users) {
        if (this.users == null) {
            this.users = new ArrayList<>();
        } else {
            this.users.clear();
        }
        this.users.addAll(users);
    }

    @Override
    public void onInstagramTapped(int position) {
        // When INSTAGRAM_USER_NAME is stored, the tapped user's Instagram images open in the
        // viewer; otherwise a dialog offers to start the login flow.
        String insta_username = PrefsManager.getInstance().getString("INSTAGRAM_USER_NAME", null);
        if (insta_username != null) {
            // Unlike onProfileTapped, there is no bounds check here, so position must lie within
            // users.
            GridUserModel gridUserModel = users.get(position);
            Intent intent = new Intent();
            intent.setClass(getActivity(), InstagramUserViewPagerActivity.class);
            intent.putExtra("refID", gridUserModel.getGeneral_information().getRefId());
            intent.putExtra("USER_NAME", gridUserModel.getGeneral_information().getFirstName());
            intent.putExtra("INSTAGRAM_VIEW_PAGER_POSITION", position);
            // The cast requires getInstagram_images to return an ArrayList.
            intent.putStringArrayListExtra("IMAGE_LIST", (ArrayList<String>) gridUserModel.getInstagram_images());
            startActivity(intent);
        } else {
            MessageDialog messageDialog = new MessageDialog();
            // The dialog's listener passes its tag to requestInstagramLogin, which opens
            // InstagramWebLoginActivity.
            messageDialog.setListener(tag -> requestInstagramLogin(tag));
            messageDialog.setContent(getActivity().getString(R.string.message_instagram_connect), "Connect Now", "");
            // Any exception from show is swallowed, including one from a null activity. The tap
            // then has no visible effect.
            try {
                messageDialog.show(getActivity().getSupportFragmentManager(), "");
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onHolderBound(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder holder, int position) {
        // Shown by onPassRequested while the pass flag is false. Confirming calls
        // onPassAlertConfirmed, which stores the flag and calls onPassRequested again, so the card
        // is then flung away.
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.setListener(tag -> onPassAlertConfirmed(holder, position, tag));
        messageDialog.setContent("Not interested? Then swipe left to pass. You both can no longer connect with each other.", "Pass", "");
        try {
            messageDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemReleased(RecyclerView.ViewHolder holder, int position) {
        // Connect counterpart of onItemSelected: confirming goes through onConnectAlertConfirmed,
        // which stores the connect flag and re-enters onConnectRequested.
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.setListener(tag -> onConnectAlertConfirmed(holder, position, tag));
        messageDialog.setContent("Swipe right to connect with people whose invitations you wish to accept.", "Connect", "");
        try {
            messageDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }

    @Override
    public void onConnectRequested(RecyclerView.ViewHolder holder, int position) {
        // Trace: with SHOW_ALERT_DIALOG_CONNECT false, the dialog is shown; confirming sets it to
        // true and re-enters here, and this second call takes the animate branch, so the recursion
        // ends after one round.
        if (PrefsManager.getInstance().getBoolean("SHOW_ALERT_DIALOG_CONNECT", false)) {
            animateDismiss(false, holder, position);
        } else {
            onItemReleased(holder, position);
        }
    }

    @Override
    public void onPassRequested(RecyclerView.ViewHolder holder, int position) {
        // Same two-step pattern as onConnectRequested, using the pass flag and a leftward fling.
        if (PrefsManager.getInstance().getBoolean("SHOW_ALERT_DIALOG_PASS", false)) {
            animateDismiss(true, holder, position);
        } else {
            onItemSelected(holder, position);
        }
    }

    public void requestInstagramLogin(String link) {
        launchInstagramLogin(link);
    }

    private void launchInstagramLogin(String link) {
        Intent intent = new Intent(getActivity(), InstagramWebLoginActivity.class);
        startActivityForResult(intent, 401);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REPORT_RESULT changes data. It removes index 0, the position refreshTopCard treats
        // as the top card, then redraws everything. users must not be empty here, since remove(0)
        // throws on an empty list.
        if (requestCode == ActivityRequestCodes.REPORT_USER) {
            if (resultCode == ActivityRequestCodes.REPORT_RESULT) {
                users.remove(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void scheduleAdapterRefresh() {
        // A Handler built here posts to the current thread's Looper, so notifyDataSetChanged runs
        // after the current call has finished rather than in the middle of it.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                refreshAdapter();
            }
        };
        handler.post(r);
    }

    /**
     * Redraws every item. setUsers never notifies the adapter itself, so this is what shows a
     * refilled list.
     */
    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Flings the top card off screen with a slight rotation, then reports the swipe to the adapter.
     *
     * @param rightSide - true to fling the card to the left (pass), false to fling it to the right (connect)
     * @param holder - ViewHolder of the top card
     * @param position - adapter position of the card
     */
    private void animateDismiss(boolean rightSide, final RecyclerView.ViewHolder holder, final int position) {
        View view = holder.itemView;
        // Offset is one and a half card widths in integer pixels, for example 1000 + 500 = 1500
        // for a width of 1000, or 999 + 499 = 1498 for 999. That is enough to carry the card fully
        // off screen.
        final int tempPosition = view.getWidth() + view.getWidth() / 2;
        float translationX = tempPosition;
        int rotationDegree = 10;
        // A pass mirrors both the offset and the 10-degree tilt, giving -1500 and -10 in the
        // example above.
        if (rightSide) {
            translationX = -(view.getWidth() + view.getWidth() / 2);
            rotationDegree = -rotationDegree;
        }

        // The card also rises 10 pixels while sliding, and the whole move takes 200 ms.
        ViewCompat.animate(view)
                .translationX(translationX)
                .translationY(-10)
                .setDuration(200)
                .rotation(rotationDegree)
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(View view) {
                        // The view at position 0 is reset before the adapter hears of the swipe.
                        // The adapter gets 4 for a pass (rightSide true) and 8 for a connect.
                        refreshTopCard();
                        adapter.onSwiped(position, rightSide ? 4 : 8);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        // A cancelled animation does the same as a finished one, so the swipe is
                        // still reported.
                        refreshTopCard();
                        adapter.onSwiped(position, rightSide ? 4 : 8);
                    }

                    @Override
                    public void onAnimationStart(View view) {

                    }
                });
    }

    /**
     * Called from both the end and the cancel callback of animateDismiss, always before
     * adapter.onSwiped.
     */
    private void refreshTopCard() {
        // Skipped when users is empty or when findViewHolderForAdapterPosition(0) returns null.
        if (users.size() >= 1 && recyclerView.findViewHolderForAdapterPosition(0) != null) {
            cardStack.resetView(recyclerView, recyclerView.findViewHolderForAdapterPosition(0));
        }
    }

    @Override
    public void closeButton() {
        if (listener != null) {
            listener.onCloseConfirmed();
        }
    }

    private void confirmConnectAlert(RecyclerView.ViewHolder holder, int position, String url) {
        // The flag must be stored before re-entering onConnectRequested. With it still false, that
        // call would show the dialog again instead of animating.
        PrefsManager.getInstance().putBoolean("SHOW_ALERT_DIALOG_CONNECT", true);
        itemTouchHelper.setConnectDialogShown(true);
        onConnectRequested(holder, position);
    }

    private void confirmPassAlert(RecyclerView.ViewHolder holder, int position, String url) {
        // Same order as confirmConnectAlert: store the pass flag and update the touch helper
        // first, then repeat the pass request.
        PrefsManager.getInstance().putBoolean("SHOW_ALERT_DIALOG_PASS", true);
        itemTouchHelper.setPassDialogShown(true);
        onPassRequested(holder, position);
    }

    /**
     * Target of the connect dialog's listener set in onItemReleased.
     */
    public void onConnectAlertConfirmed(RecyclerView.ViewHolder holder, int position, String url) {
        confirmConnectAlert(holder, position, url);
    }

    public void onPassAlertConfirmed(RecyclerView.ViewHolder holder, int position, String url) {
        confirmPassAlert(holder, position, url);
    }

    /**
     * Implemented by the host. Connect and pass events carry the GridUserModel of the card
     * involved.
     */
    public interface LikesViewListener {
        void onCloseRequested();

        void onCloseConfirmed();

        void onConnectRequested(GridUserModel gridUserModel);

        void onPassRequested(GridUserModel gridUserModel);
    }

}
