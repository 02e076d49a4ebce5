package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;
import com.masoudss.lib.WaveformSeekBar;

/** View binding of the layout audio_player_databinding. */
public final class AudioPlayerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final WaveformSeekBar waveformSeekBar;

  public final TextView subtitleText;

  public final TextView timeText;

  public final TextView remainingText;

  public final TextView messageType;

  public final ConstraintLayout queueLayout;

  public final ConstraintLayout volumeLayout;

  public final View bottomBar;

  public final ConstraintLayout shuffleLayout;

  public final ImageView imagePrompt;

  public final TextView artistText;

  public final ConstraintLayout optionsLayout;

  public final TextView durationText;

  public final TextView titleText;

  public final View audioFile;

  public final ImageView nextIcon;

  public final ImageView prevIcon;

  public final EditText searchInput;

  public final Button playButton;

  public final ConstraintLayout playerLayout;

  public final ConstraintLayout sheetLayout;

  public final View window;

  public final ImageView inviteImage;

  public final ConstraintLayout repeatLayout;

  public final ProgressBar progress;

  private AudioPlayerBinding(LinearLayout rootView, WaveformSeekBar waveformSeekBar, TextView subtitleText, TextView timeText, TextView remainingText, TextView messageType, ConstraintLayout queueLayout, ConstraintLayout volumeLayout, View bottomBar, ConstraintLayout shuffleLayout, ImageView imagePrompt, TextView artistText, ConstraintLayout optionsLayout, TextView durationText, TextView titleText, View audioFile, ImageView nextIcon, ImageView prevIcon, EditText searchInput, Button playButton, ConstraintLayout playerLayout, ConstraintLayout sheetLayout, View window, ImageView inviteImage, ConstraintLayout repeatLayout, ProgressBar progress) {
    this.rootView = rootView;
    this.waveformSeekBar = waveformSeekBar;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.remainingText = remainingText;
    this.messageType = messageType;
    this.queueLayout = queueLayout;
    this.volumeLayout = volumeLayout;
    this.bottomBar = bottomBar;
    this.shuffleLayout = shuffleLayout;
    this.imagePrompt = imagePrompt;
    this.artistText = artistText;
    this.optionsLayout = optionsLayout;
    this.durationText = durationText;
    this.titleText = titleText;
    this.audioFile = audioFile;
    this.nextIcon = nextIcon;
    this.prevIcon = prevIcon;
    this.searchInput = searchInput;
    this.playButton = playButton;
    this.playerLayout = playerLayout;
    this.sheetLayout = sheetLayout;
    this.window = window;
    this.inviteImage = inviteImage;
    this.repeatLayout = repeatLayout;
    this.progress = progress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AudioPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AudioPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_player_databinding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AudioPlayerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.waveformSeekBar;
      WaveformSeekBar waveformSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (waveformSeekBar == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.remainingText;
      TextView remainingText = ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
        break missingId;
      }

      id = R.id.messageType;
      TextView messageType = ViewBindings.findChildViewById(rootView, id);
      if (messageType == null) {
        break missingId;
      }

      id = R.id.queueLayout;
      ConstraintLayout queueLayout = ViewBindings.findChildViewById(rootView, id);
      if (queueLayout == null) {
        break missingId;
      }

      id = R.id.volumeLayout;
      ConstraintLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.shuffleLayout;
      ConstraintLayout shuffleLayout = ViewBindings.findChildViewById(rootView, id);
      if (shuffleLayout == null) {
        break missingId;
      }

      id = R.id.imagePrompt;
      ImageView imagePrompt = ViewBindings.findChildViewById(rootView, id);
      if (imagePrompt == null) {
        break missingId;
      }

      id = R.id.artistText;
      TextView artistText = ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      ConstraintLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.audioFile;
      View audioFile = ViewBindings.findChildViewById(rootView, id);
      if (audioFile == null) {
        break missingId;
      }

      id = R.id.nextIcon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.prevIcon;
      ImageView prevIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevIcon == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.playButton;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playerLayout;
      ConstraintLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.sheetLayout;
      ConstraintLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.window;
      View window = ViewBindings.findChildViewById(rootView, id);
      if (window == null) {
        break missingId;
      }

      id = R.id.inviteImage;
      ImageView inviteImage = ViewBindings.findChildViewById(rootView, id);
      if (inviteImage == null) {
        break missingId;
      }

      id = R.id.repeatLayout;
      ConstraintLayout repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new AudioPlayerBinding((LinearLayout) rootView, waveformSeekBar, subtitleText, timeText, remainingText, messageType, queueLayout, volumeLayout, bottomBar, shuffleLayout, imagePrompt, artistText, optionsLayout, durationText, titleText, audioFile, nextIcon, prevIcon, searchInput, playButton, playerLayout, sheetLayout, window, inviteImage, repeatLayout, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
