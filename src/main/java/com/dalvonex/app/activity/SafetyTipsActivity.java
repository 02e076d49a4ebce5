/*
 * Shows a screen of safety tips that a SafetyTipsPresenter loads and delivers to
 * onSafetyTipsLoaded, which fills the header text and the RecyclerView list and, when Registration
 * enables the clip, builds an ExoPlayer for the safety-tips video. The player is released in
 * onPause and onStop; releasePlayer saves its position, item index, play-when-ready flag and mute
 * state into fields, and initPlayer reads them back when onResume or a new load rebuilds it. A
 * ConnectivityReceiver registered in onCreate and unregistered in onDestroy drives an
 * online/offline banner through isConnected. Scrolling down reveals a title bar, and tapping the
 * title jumps back to the top.
 */
package com.dalvonex.app.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.adapter.SafetyTipsAdapter;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.responses.SafetyTipsResponse;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util.Logger;
import unnamed.BaseActivity;
import unnamed.ConnectivityReceiver;
import unnamed.LocaleContextWrapper;
import androidx.core.content.res.ResourcesCompat;
import unnamed.SafetyTipsPresenter;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * Serves as both the presenter's view and the receiver's listener, so the presenter and the
 * ConnectivityReceiver call back straight into this activity.
 */
public class SafetyTipsActivity extends BaseActivity implements SafetyTipsPresenter.SafetyTipsView, ConnectivityReceiver.ConnectivityListener {

    @BindView(R.id.parent_layout)
    public ConstraintLayout rootLayout;
    @BindView(R.id.title)
    public TextView titleView;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.shimmer_view)
    public ConstraintLayout shimmerView;
    @BindView(R.id.line_view)
    public View lineView;
    @BindView(R.id.textview_safety_header)
    public TextView messageTop;
    @BindView(R.id.recyclerview_safety_tips)
    public RecyclerView rvSafetyTips;
    @BindView(R.id.video_view)
    public PlayerView playerView;
    @BindView(R.id.toggle_audio)
    public ImageView toggle_audio;
    @BindView(R.id.layout_internet)
    public ConstraintLayout layoutInternet;
    public SafetyTipsAdapter adapter;
    public SafetyTipsPresenter presenter;
    /**
     * Stays null whenever no clip is showing or after releasePlayer; the click handlers read it
     * through getPlayer.
     */
    public ExoPlayer player = null;
    /**
     * These three fields hold playback state saved by releasePlayer and restored by initPlayer;
     * the defaults start the first item at position 0 and play at once.
     */
    public boolean playWhenReady = true;
    public int mediaItemIndex = 0;
    public long playbackPosition = 0;
    public SafetyTipsResponse response;
    /**
     * Holds the volume from before a mute through the audio toggle, so the next tap can restore
     * it.
     */
    public float savedVolume = 0;
    /**
     * Set from the player's volume at release, so a rebuilt player starts silent if the old one
     * was muted.
     */
    private boolean muted = false;

    public ConnectivityReceiver connectivityReceiver;
    /**
     * Starts true, so the banner first appears on a loss, and onNetworkRestored does nothing
     * unless a loss came first.
     */
    public boolean isConnected = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_tips);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        // Binding must follow setContentView, and every @BindView field is null until this call.
        ButterKnife.bind(this);

        presenter = new SafetyTipsPresenter(this);
        presenter.loadSafetyTips();
        // Once shown, the title stays visible for any scrollY between 1 and this threshold; only a
        // scrollY of exactly 0 hides it again.
        int customPointThreshold = AppUtils.dpToPixels(400, this);
        // Set the OnScrollChangeListener to track vertical scrolling
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Check if the vertical scroll position (scrollY) is greater than or equal to your custom point threshold
            if (scrollY >= customPointThreshold) {
                // Show the line and title when the custom point threshold is reached
                lineView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
            }

            if (scrollY == 0) {
                // Hide the line and title when scrolled back to the top
                lineView.setVisibility(View.INVISIBLE);
                titleView.setVisibility(View.INVISIBLE);
            }
        });

        // scrollTo jumps without animation and reports scrollY 0 to the listener above, which
        // hides the title and line.
        titleView.setOnClickListener(this::scrollToTop);


        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));


        adapter = new SafetyTipsAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSafetyTips.setLayoutManager(linearLayoutManager);
        rvSafetyTips.setAdapter(adapter);

        // The button is disabled briefly to absorb rapid taps; with no player the tap does
        // nothing. The icon is chosen from the volume before the change, so muting shows the mute
        // icon.
        toggle_audio.setOnClickListener((View v) -> {
            AppUtils.disableViewTemporarily(toggle_audio);
            if (getPlayer(SafetyTipsActivity.this) == null) {
                return;
            }
            // Mute if sound is on, otherwise restore the saved volume
            int drawable_id = (getPlayer(SafetyTipsActivity.this).getVolume() != 0) ?
                    R.drawable.watch_clip_mute :
                    R.drawable.watch_clip_unmute;

            // For example, at volume 1.0 a tap stores 1.0 and sets 0; the next tap sets the volume
            // back to 1.0.
            if (getPlayer(SafetyTipsActivity.this).getVolume() != 0) {
                savedVolume = getPlayer(SafetyTipsActivity.this).getVolume();
                getPlayer(SafetyTipsActivity.this).setVolume(0);
            } else {
                getPlayer(SafetyTipsActivity.this).setVolume(savedVolume);
            }

            toggle_audio.setImageDrawable(
                    ResourcesCompat.getDrawable(getResources(), drawable_id, null));
        });

        // The receiver is registered here and unregistered in onDestroy; the two calls must stay
        // paired.
        connectivityReceiver =
                new ConnectivityReceiver(this); // Pass the listener to the receiver
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    private void scrollToTop(View v) {
        scrollView.scrollTo(0, 0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver paired with onCreate, then detaches the presenter.
        unregisterReceiver(connectivityReceiver);
        presenter.detach();
    }

    private void hideConnectionBanner() {
        layoutInternet.setVisibility(View.GONE);
    }

    /**
     * Acts only after a loss. The delayed hide checks isConnected again, so if the connection
     * drops within the 3 seconds, the offline banner stays up.
     */
    private void onNetworkRestored() {
        if (!isConnected) {
            layoutInternet.setVisibility(View.VISIBLE);
            showConnectionBanner(true);
            isConnected = true;

            // Hide the banner after a delay
            new Handler().postDelayed(() -> { if (isConnected) hideConnectionBanner(); }, 3000); // 3 seconds
        }
    }

    /**
     * Runs on every loss, so a repeated loss shows the offline banner again.
     */
    private void onNetworkLost() {
        isConnected = false;
        layoutInternet.setVisibility(View.VISIBLE);
        showConnectionBanner(false);
    }


    /**
     * Called from both onPause and onStop. The second call finds player null, keeps the state
     * saved by the first, and only hides the view.
     */
    private void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            mediaItemIndex = player.getCurrentMediaItemIndex();
            playWhenReady = player.getPlayWhenReady();
            muted = player.getVolume() == 0;
            player.release();
        }
        player = null;
        playerView.setVisibility(View.GONE);
    }

    /**
     * These static helpers read and write the activity's player and savedVolume fields;
     * setSavedVolume returns the value it stored.
     */
    public static ExoPlayer getPlayer(SafetyTipsActivity activity) {
        return activity.player;
    }

    public static float getSavedVolume(SafetyTipsActivity activity) {
        return activity.savedVolume;
    }

    public static float setSavedVolume(SafetyTipsActivity activity, float savedVolume) {
        activity.savedVolume = savedVolume;
        return savedVolume;
    }

    /**
     * With no safety-tips URL it returns early, leaving player null and the view's visibility
     * unchanged.
     */
    private void initPlayer() {
        if (Registration.getInstance().getVideo_information_urls() == null || Registration.getInstance().getVideo_information_urls().getSafety_tips() == null) {
            return;
        }

        // Build the player
        player = new ExoPlayer.Builder(this).build();
        if (muted) {
            player.setVolume(0);
        }

        // Attach the player to the view
        playerView.setVisibility(View.VISIBLE);
        playerView.setPlayer(player);
        MediaItem mediaItem = MediaItem.fromUri(Registration.getInstance().getVideo_information_urls().getSafety_tips());
        List<MediaItem> mediaItems = new ArrayList<>();
        mediaItems.add(mediaItem);

        // The list has one item, so the saved index is the 0 read from an earlier one-item player;
        // the saved position resumes the clip where it stopped.
        player.setMediaItems(mediaItems, mediaItemIndex, playbackPosition);
        player.setPlayWhenReady(playWhenReady);
        player.setRepeatMode(2);
        player.prepare();

        // The play button is found by its id inside the PlayerView layout. Tapping the video
        // toggles between pause and play, and the button shows only while paused.
        ImageView playButton = playerView.findViewById(R.id.exo_play);

        playerView.setOnClickListener((View v) -> {
            // if player is playing, pause
            if (getPlayer(SafetyTipsActivity.this).isPlaying()) {
                getPlayer(SafetyTipsActivity.this).pause(); // pause the video
                playButton.setVisibility(View.VISIBLE); // display the play button
            } else { // player is paused now
                getPlayer(SafetyTipsActivity.this).play(); // resume the video
                playButton.setVisibility(View.GONE); // hide the play button
            }
        });

        playButton.setOnClickListener((View v) -> {
            getPlayer(SafetyTipsActivity.this).play(); // resume the video
            playButton.setVisibility(View.GONE); // hide the play button
        });
    }

    /**
     * Sets only text, icon and background (true gives the green online look, false the black
     * offline look); callers set the banner's visibility.
     */
    public void showConnectionBanner(Boolean connectionAvailable) {
        Logger.log("showOfflineView:-" + connectionAvailable);

        LinearLayout customToastLayout = layoutInternet.findViewById(R.id.custom_toast_layout);
        TextView customToastMessage = layoutInternet.findViewById(R.id.custom_toast_message);
        ImageView customToastImage = layoutInternet.findViewById(R.id.custom_toast_image);

        customToastMessage.setText(
                connectionAvailable ? "You are back online" : "You seem to be offline");
        customToastImage.setImageResource(
                connectionAvailable ? R.drawable.network_online : R.drawable.network_offline);
        customToastLayout.setBackgroundResource(
                connectionAvailable ? R.drawable.background_green_radius_10 :
                        R.drawable.background_black_radius_10);
    }

    @Override
    public void onSafetyTipsLoaded(SafetyTipsResponse response) {
        this.response = response;
        if (player != null) {
            releasePlayer();
        }
        if (Registration.getInstance().isDisplay_watch_clip()) {
            initPlayer();
        } else {
            playerView.setVisibility(View.GONE);
        }
        messageTop.setText(response.getHeader());
        adapter.updateItems(response.getMessageList());
    }


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showTemporaryMessage(null, rootLayout, message);
    }

    // Define the onNetworkChanged method to handle network changes
    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // Both branches post to the UI thread because the handlers change views and start a
        // Handler.
        if (isConnected) {
            // Network is connected
            runOnUiThread(() -> {
                onNetworkRestored();
            });

        } else {
            // Network is disconnected
            runOnUiThread(() -> {
                onNetworkLost();
            });
        }
    }

    @Override
    public void showContent() {
        // showContent and showShimmer swap the placeholder and the scroll content, so only one is
        // ever visible.
        shimmerView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showShimmer() {
        shimmerView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    @OnClick(R.id.back_button)
    public void onBackButton() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Pairs with the slide-in transition from onCreate, so the screen slides out to the right.
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
    }


    @Override
    public void onResume() {
        super.onResume();

        if (Registration.getInstance().isDisplay_watch_clip()) {
            // onSafetyTipsLoaded may already have built a player, so one is built here only when
            // none exists.
            if (player == null) {
                initPlayer();
            }
        } else {

            playerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves playback state and frees the player whenever the screen leaves the foreground.
        releasePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }


}
