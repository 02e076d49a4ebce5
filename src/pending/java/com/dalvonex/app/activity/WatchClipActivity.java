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
import unnamed.h10;
import unnamed.k0;
import androidx.core.content.res.ResourcesCompat;
import unnamed.u70;

/**
 * Plays the single clip at EXTRA_VIDEO_URL. The player exists only while the activity is in the
 * foreground and is rebuilt each time.
 */
public class WatchClipActivity extends k0 {
    public u70 player = null;
    /**
     * These three fields carry playback state from releasePlayer into the next preparePlayer. On
     * the first start they give window 0 and position 0, playing when ready.
     */
    public boolean playWhenReady = true;
    public int currentWindow = 0;
    public long playbackPosition = 0;
    public float savedVolume = 0.0f;
    @BindView(R.id.video_view)
    public PlayerView playerView;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.toggle_audio)
    public ImageView toggle_audio;

    private void releasePlayer() {
        if (player != null) {
            // State is read from the player before release, since the player is dropped right
            // after.
            playbackPosition = player.E();
            currentWindow = player.N();
            playWhenReady = player.m();
            player.release();
        }
        player = null;
        // The player view is hidden whenever no player exists.
        playerView.setVisibility(View.GONE);
    }

    private void preparePlayer(String url) {
        player = new u70.b(this).a();
        playerView.setVisibility(View.VISIBLE);
        playerView.setPlayer(player);
        h10 mediaItem = h10.d(url);
        ArrayList<h10> items = new ArrayList<>();
        items.add(mediaItem);
        // Applies the window and position saved by the last release.
        player.A(items, currentWindow, playbackPosition);
        player.C(playWhenReady);
        player.P(2);
        player.f();
        ImageView playButton = playerView.findViewById(R.id.exo_play);
        CustomTimeBar seekBar = playerView.findViewById(R.id.exo_progress);
        playerView.findViewById(R.id.watch_clip_gradient).setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) seekBar.getLayoutParams();
        // The time bar gets 20dp side margins and a 50dp bottom margin, converted to pixels for
        // the display density.
        params.setMargins(AppUtils.dpToPixels(20, this), 0, AppUtils.dpToPixels(20, this), AppUtils.dpToPixels(50, this));
        seekBar.setLayoutParams(params);
        playerView.setOnClickListener(view -> {
            if (player.J()) {
                player.c();
                playButton.setVisibility(View.VISIBLE);
            } else {
                player.h();
                playButton.setVisibility(View.GONE);
            }
        });
        playButton.setOnClickListener(view -> {
            player.h();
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
            if (player.t() != 0.0f) {
                savedVolume = player.t();
                player.g(0.0f);
                drawable = R.drawable.watch_clip_mute;
            } else {
                player.g(savedVolume);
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

    /**
     * onStart has already prepared a player, so here this only rebuilds after onPause released it
     * without a stop.
     */
    @Override
    public void onResume() {
        super.onResume();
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
        // After onPause has released, this finds player null and only hides the view again.
        super.onStop();
        releasePlayer();
    }
}
