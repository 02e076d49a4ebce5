/*
 * Gives typed access to the views of the audio player layout: play and next buttons, track title,
 * elapsed and total time, an artwork frame and a waveform seek bar. The inflate overloads create
 * the layout from audio_player and pass the new root to bind. bind finds each required child in a
 * fixed order and fails on the first one absent; the resulting holder keeps every reference final,
 * and playerLayout is the root itself.
 */
package app.binding;

import com.dalvonex.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.masoudss.lib.WaveformSeekBar;

/**
 * Instances come only from bind, since the constructor is private, and no field changes after
 * construction.
 */
public final class AudioPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final FrameLayout artworkFrame;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ImageView nextButton;

  /**
   * The same object as getRoot returns, because bind passes the root for both the rootView and
   * playerLayout parameters.
   */
  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ConstraintLayout seekLayout;

  @NonNull
  public final TextView timeElapsed;

  @NonNull
  public final TextView timeTotal;

  @NonNull
  public final TextView trackTitle;

  @NonNull
  public final WaveformSeekBar waveformSeekBar;

  /**
   * The parameters come in a different order from the field declarations; callers must follow this
   * order, and since several neighbours share the type ConstraintLayout or TextView, a swap would
   * still compile.
   */
  private AudioPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView timeElapsed,
      @NonNull TextView timeTotal, @NonNull TextView trackTitle,
      @NonNull ConstraintLayout bottomBar, @NonNull ConstraintLayout controlsLayout,
      @NonNull ConstraintLayout playerLayout, @NonNull FrameLayout artworkFrame,
      @NonNull ImageView playButton, @NonNull ImageView nextButton,
      @NonNull ConstraintLayout seekLayout, @NonNull WaveformSeekBar waveformSeekBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.artworkFrame = artworkFrame;
    this.controlsLayout = controlsLayout;
    this.nextButton = nextButton;
    this.playerLayout = playerLayout;
    this.playButton = playButton;
    this.seekLayout = seekLayout;
    this.timeElapsed = timeElapsed;
    this.timeTotal = timeTotal;
    this.trackTitle = trackTitle;
    this.waveformSeekBar = waveformSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated without a parent's layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, so bind always receives the
    // layout's own root rather than the parent. If attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id still set to the absent view, and the lookups
    // after it are never tried; if time_total is absent, the message names time_total even when
    // later views are absent too.
    missingId: {
      id = R.id.time_elapsed;
      TextView timeElapsed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeElapsed == null) {
        break missingId;
      }

      id = R.id.time_total;
      TextView timeTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTotal == null) {
        break missingId;
      }

      id = R.id.track_title;
      TextView trackTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackTitle == null) {
        break missingId;
      }

      id = R.id.audio_seek_bottom_bar;
      ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      ConstraintLayout controlsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout raises
      // ClassCastException here, before the artwork frame and the remaining controls are checked.
      ConstraintLayout playerLayout = (ConstraintLayout) rootView;

      id = R.id.artwork_frame;
      FrameLayout artworkFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (artworkFrame == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.seekLayout;
      ConstraintLayout seekLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (seekLayout == null) {
        break missingId;
      }

      // The view under audio_seeker is cast to WaveformSeekBar, so the layout must declare that
      // class for this id or the cast throws ClassCastException.
      id = R.id.audio_seeker;
      WaveformSeekBar waveformSeekBar = (WaveformSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (waveformSeekBar == null) {
        break missingId;
      }

      return new AudioPlayerBinding(playerLayout, timeElapsed, timeTotal, trackTitle, bottomBar,
          controlsLayout, playerLayout, artworkFrame, playButton, nextButton, seekLayout,
          waveformSeekBar);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
