package com.dalvonex.app.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;
import com.masoudss.lib.WaveformSeekBar;

import unnamed.ViewClickListener;
import unnamed.ViewFinder;

/**
 * Binds the activity's view fields and click handlers from one layout root, and undoes both in
 * unbind. Each clickable view is also kept in a field here so its listener can be detached later.
 */
public class VoicePromptActivity_ViewBinding implements Unbinder {
  public VoicePromptActivity activity;

  public View playRecordingButtonSee;

  public View pauseRecordingButtonSee;

  public View startRecordingButtonSee;

  public View stopRecordingButtonSee;

  public View saveRecordingSee;

  public View deleteRecordingSee;

  /**
   * Uses the window's decor view as the root, so every id below is looked up across the whole
   * activity window.
   */
  public VoicePromptActivity_ViewBinding(VoicePromptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoicePromptActivity_ViewBinding(final VoicePromptActivity activity, View source) {
    this.activity = activity;

    activity.listView = ViewFinder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    activity.editParentView = ViewFinder.findRequiredViewAsType(source, R.id.edit_parent, "field 'editParentView'", LinearLayout.class);
    activity.pickParentView = ViewFinder.findRequiredViewAsType(source, R.id.pick_parent, "field 'pickParentView'", LinearLayout.class);
    activity.questionView = ViewFinder.findRequiredViewAsType(source, R.id.question, "field 'questionView'", TextView.class);
    activity.backButtonView = ViewFinder.findRequiredViewAsType(source, R.id.back_button, "field 'backButtonView'", ImageView.class);
    activity.closeButtonView = ViewFinder.findRequiredViewAsType(source, R.id.close_button, "field 'closeButtonView'", ImageView.class);
    activity.parentView = ViewFinder.findRequiredViewAsType(source, R.id.parent, "field 'parentView'", RelativeLayout.class);
    activity.progressBar = ViewFinder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    activity.startRecordingContainer = ViewFinder.findRequiredViewAsType(source, R.id.start_recording_container, "field 'startRecordingContainer'", LinearLayout.class);
    activity.stopRecordingContainer = ViewFinder.findRequiredViewAsType(source, R.id.stop_recording_container, "field 'stopRecordingContainer'", LinearLayout.class);
    activity.startStopRecordingTImer = ViewFinder.findRequiredViewAsType(source, R.id.start_stop_timer, "field 'startStopRecordingTImer'", TextView.class);
    activity.playPauseRecordingContainer = ViewFinder.findRequiredViewAsType(source, R.id.play_pause_recording_container, "field 'playPauseRecordingContainer'", LinearLayout.class);
    // One lookup feeds both the typed activity field and the click listener. The untyped view is
    // kept in playRecordingButtonSee so unbind can reach it.
    View view = ViewFinder.findRequiredView(source, R.id.play_recording_button, "field 'playRecordingButton' and method 'playRecordingClicked'");
    activity.playRecordingButton = ViewFinder.castView(view, R.id.play_recording_button, "field 'playRecordingButton'", ImageView.class);
    playRecordingButtonSee = view;
    // The anonymous listener captures the final activity parameter, so each view holds a reference
    // to the activity until unbind detaches the listener.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View view) {
        activity.playRecordingClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.pause_recording_button, "field 'pauseRecordingButton' and method 'pauseRecording'");
    activity.pauseRecordingButton = ViewFinder.castView(view, R.id.pause_recording_button, "field 'pauseRecordingButton'", ImageView.class);
    pauseRecordingButtonSee = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View view) {
        activity.pauseRecording();
      }
    });
    activity.waveformSeekBar = ViewFinder.findRequiredViewAsType(source, R.id.waveformSeekBar, "field 'waveformSeekBar'", WaveformSeekBar.class);
    activity.playPauseTimer = ViewFinder.findRequiredViewAsType(source, R.id.play_pause_timer, "field 'playPauseTimer'", TextView.class);
    activity.recordingGif = ViewFinder.findRequiredViewAsType(source, R.id.recording_gif, "field 'recordingGif'", ImageView.class);
    activity.layoutInternet = ViewFinder.findRequiredViewAsType(source, R.id.layout_internet, "field 'layoutInternet'", ConstraintLayout.class);
    // Start, stop, save and delete get a click handler but no activity field. The reference stored
    // here is the only way unbind can reach these views.
    view = ViewFinder.findRequiredView(source, R.id.start_recording_button, "method 'startRecordingClicked'");
    startRecordingButtonSee = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View view) {
        activity.startRecordingClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.stop_recording_button, "method 'stopRecordingClicked'");
    stopRecordingButtonSee = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View view) {
        activity.stopRecordingClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.save_recording, "method 'saveRecording'");
    saveRecordingSee = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View view) {
        activity.saveRecording();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.delete_recording, "method 'deleteRecording'");
    deleteRecordingSee = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View view) {
        activity.deleteRecording();
      }
    });
  }

  @Override
  public void unbind() {
    // The reference is read and cleared before any work, so a second unbind call fails on the null
    // check instead of clearing everything twice.
    VoicePromptActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Cleared so the activity keeps no references into the old view tree after unbinding.
    activity.listView = null;
    activity.editParentView = null;
    activity.pickParentView = null;
    activity.questionView = null;
    activity.backButtonView = null;
    activity.closeButtonView = null;
    activity.parentView = null;
    activity.progressBar = null;
    activity.startRecordingContainer = null;
    activity.stopRecordingContainer = null;
    activity.startStopRecordingTImer = null;
    activity.playPauseRecordingContainer = null;
    activity.playRecordingButton = null;
    activity.pauseRecordingButton = null;
    activity.waveformSeekBar = null;
    activity.playPauseTimer = null;
    activity.recordingGif = null;
    activity.layoutInternet = null;


    // Detaching the listeners removes the path from the views back to the activity; each stored
    // view reference is then dropped.
    playRecordingButtonSee.setOnClickListener(null);
    playRecordingButtonSee = null;
    pauseRecordingButtonSee.setOnClickListener(null);
    pauseRecordingButtonSee = null;


    startRecordingButtonSee.setOnClickListener(null);
    startRecordingButtonSee = null;
    stopRecordingButtonSee.setOnClickListener(null);
    stopRecordingButtonSee = null;
    saveRecordingSee.setOnClickListener(null);
    saveRecordingSee = null;
    deleteRecordingSee.setOnClickListener(null);
    deleteRecordingSee = null;
  }
}
