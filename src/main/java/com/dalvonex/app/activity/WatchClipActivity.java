/*
 * Plays the clip from EXTRA_VIDEO_URL in a Media3 ExoPlayer attached to playerView, with close and
 * mute controls. preparePlayer builds a new player from the saved item index, position,
 * play-when-ready and mute state. releasePlayer stores those values back before releasing, so
 * playback resumes where it stopped. onStart always prepares a player, and onResume prepares one
 * only after onPause or onStop has released it. Tapping the video toggles play and pause, and the
 * play button shows while paused.
 */
package com.dalvonex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.utils.CustomTimeBar;

import java.util.ArrayList;

import app.util.AppUtils;
import androidx.media3.common.MediaItem;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.media3.exoplayer.ExoPlayer;

public class WatchClipActivity extends AppCompatActivity {
    public ExoPlayer player = null;
    /**
     * Playback state is saved by releasePlayer and reapplied by preparePlayer; savedVolume instead
     * holds the level from before the last mute.
     */
    public boolean playWhenReady = true;
    public int currentWindow = 0;
    public long playbackPosition = 0;
    public float savedVolume = 0.0f;
    private boolean muted = false;
    @BindView(R.id.video_view)
    public PlayerView playerView;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.toggle_audio)
    public ImageView toggle_audio;

    private void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentMediaItemIndex();
            playWhenReady = player.getPlayWhenReady();
            // Mute is stored as a flag, not a level, so a rebuilt player is either muted or left
            // at its default volume.
            muted = player.getVolume() == 0.0f;
            player.release();
        }
        // When called twice, as in onPause followed by onStop, the second call finds player null
        // and only hides the view.
        player = null;
        playerView.setVisibility(View.GONE);
    }

    private void preparePlayer(String url) {
        player = new ExoPlayer.Builder(this).build();
        playerView.setVisibility(View.VISIBLE);
        playerView.setPlayer(player);
        MediaItem mediaItem = MediaItem.fromUri(url);
        ArrayList<MediaItem> items = new ArrayList<>();
        items.add(mediaItem);
        // A single-item list is started at the saved index and position; for example, a player
        // released at 12000 ms restarts at 12000 ms.
        player.setMediaItems(items, currentWindow, playbackPosition);
        player.setPlayWhenReady(playWhenReady);
        if (muted) {
            player.setVolume(0.0f);
        }
        player.setRepeatMode(2);
        player.prepare();
        ImageView playButton = playerView.findViewById(R.id.exo_play);
        CustomTimeBar seekBar = playerView.findViewById(R.id.exo_progress);
        playerView.findViewById(R.id.watch_clip_gradient).setVisibility(View.VISIBLE);
        // The time bar gets 20 dp margins on both sides and 50 dp at the bottom, converted to
        // pixels for this screen.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) seekBar.getLayoutParams();
        params.setMargins(AppUtils.dpToPixels(20, this), 0, AppUtils.dpToPixels(20, this), AppUtils.dpToPixels(50, this));
        seekBar.setLayoutParams(params);
        // The handlers read the player field when tapped, and each preparePlayer call replaces
        // them along with the player.
        playerView.setOnClickListener(view -> {
            if (player.isPlaying()) {
                player.pause();
                playButton.setVisibility(View.VISIBLE);
            } else {
                player.play();
                playButton.setVisibility(View.GONE);
            }
        });
        playButton.setOnClickListener(view -> {
            player.play();
            playButton.setVisibility(View.GONE);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_clip);
        ButterKnife.bind(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.app_background));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        close.setOnClickListener(view -> finish());

        toggle_audio.setOnClickListener(v -> {
            AppUtils.disableViewTemporarily(toggle_audio);
            int drawable;
            // Mute remembers the current volume so unmuting can restore it
            if (player.getVolume() != 0.0f) {
                savedVolume = player.getVolume();
                player.setVolume(0.0f);
                drawable = R.drawable.watch_clip_mute;
            } else {
                player.setVolume(savedVolume);
                drawable = R.drawable.watch_clip_unmute;
            }
            toggle_audio.setImageDrawable(ResourcesCompat.getDrawable(getResources(), drawable, null));

        });
    }

    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when onStart has already built a player; rebuilds the player after onPause has
        // released it.
        if (player == null) {
            preparePlayer(getIntent().getStringExtra("EXTRA_VIDEO_URL"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        preparePlayer(getIntent().getStringExtra("EXTRA_VIDEO_URL"));
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }
}
