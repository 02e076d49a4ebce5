/*
 * Connects VoicePromptActivity's view fields and click handlers to its layout, and later
 * disconnects them. The constructor looks up each required view by ID under the given root and
 * stores it in the activity's fields. For the six recording buttons it also attaches a debounced
 * click listener that calls back into the activity. Those six Views are kept here as well, so
 * unbind can detach their listeners. Binding must happen before the activity reads any of these
 * fields, and unbind may run only once; after it, every bound field reads null.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class VoicePromptActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and uses that null as its "already unbound" marker.
   */
  public VoicePromptActivity activity;

  /**
   * Held only so unbind can remove the listener. It is the same View object that castView stores
   * in activity.playRecordingButton.
   */
  public View playRecordingButtonSee;

  public View pauseRecordingButtonSee;

  /**
   * The activity has no field for this button, so this reference is the only one kept, and it
   * exists only so unbind can detach the listener. The save and delete references below work the
   * same way.
   */
  public View startRecordingButtonSee;

  public View stopRecordingButtonSee;

  public View saveRecordingSee;

  public View deleteRecordingSee;

  /**
   * Binds against the window's decor view, so every ID is searched across the whole window. The
   * activity's content must already be set, or the required lookups throw.
   */
  public VoicePromptActivity_ViewBinding(VoicePromptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoicePromptActivity_ViewBinding(final VoicePromptActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws IllegalStateException when the ID is absent under source or
    // the view has the wrong class. The quoted text only names the member in that error message.
    activity.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    activity.editParentView = Utils.findRequiredViewAsType(source, R.id.edit_parent, "field 'editParentView'", LinearLayout.class);
    activity.pickParentView = Utils.findRequiredViewAsType(source, R.id.pick_parent, "field 'pickParentView'", LinearLayout.class);
    activity.questionView = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionView'", TextView.class);
    activity.backButtonView = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButtonView'", ImageView.class);
    activity.closeButtonView = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButtonView'", ImageView.class);
    activity.parentView = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parentView'", RelativeLayout.class);
    activity.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    activity.startRecordingContainer = Utils.findRequiredViewAsType(source, R.id.start_recording_container, "field 'startRecordingContainer'", LinearLayout.class);
    activity.stopRecordingContainer = Utils.findRequiredViewAsType(source, R.id.stop_recording_container, "field 'stopRecordingContainer'", LinearLayout.class);
    activity.startStopRecordingTImer = Utils.findRequiredViewAsType(source, R.id.start_stop_timer, "field 'startStopRecordingTImer'", TextView.class);
    activity.playPauseRecordingContainer = Utils.findRequiredViewAsType(source, R.id.play_pause_recording_container, "field 'playPauseRecordingContainer'", LinearLayout.class);
    // The view is found untyped first, so the same View can both be cast into the field and
    // receive the click listener.
    View view = Utils.findRequiredView(source, R.id.play_recording_button, "field 'playRecordingButton' and method 'playRecordingClicked'");
    activity.playRecordingButton = Utils.castView(view, R.id.play_recording_button, "field 'playRecordingButton'", ImageView.class);
    playRecordingButtonSee = view;
    // ButterKnife's debouncing drops a click that arrives before its main-thread re-enable has
    // run. A fast double tap therefore calls playRecordingClicked once. The gate is shared by all
    // DebouncingOnClickListener instances, so it also applies across buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.playRecordingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_recording_button, "field 'pauseRecordingButton' and method 'pauseRecording'");
    activity.pauseRecordingButton = Utils.castView(view, R.id.pause_recording_button, "field 'pauseRecordingButton'", ImageView.class);
    pauseRecordingButtonSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.pauseRecording();
      }
    });
    activity.waveformSeekBar = Utils.findRequiredViewAsType(source, R.id.waveformSeekBar, "field 'waveformSeekBar'", WaveformSeekBar.class);
    activity.playPauseTimer = Utils.findRequiredViewAsType(source, R.id.play_pause_timer, "field 'playPauseTimer'", TextView.class);
    activity.recordingGif = Utils.findRequiredViewAsType(source, R.id.recording_gif, "field 'recordingGif'", ImageView.class);
    activity.layoutInternet = Utils.findRequiredViewAsType(source, R.id.layout_internet, "field 'layoutInternet'", ConstraintLayout.class);
    // Only the handler is bound for this button, so the description string names the method and no
    // activity field is assigned.
    view = Utils.findRequiredView(source, R.id.start_recording_button, "method 'startRecordingClicked'");
    startRecordingButtonSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.startRecordingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_recording_button, "method 'stopRecordingClicked'");
    stopRecordingButtonSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.stopRecordingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_recording, "method 'saveRecording'");
    saveRecordingSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.saveRecording();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_recording, "method 'deleteRecording'");
    deleteRecordingSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.deleteRecording();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local so it can be cleared right away. A second call then finds
    // null and throws, instead of running the teardown twice.
    VoicePromptActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Clears every field the constructor assigned, so the activity no longer references these
    // views once unbound.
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


    // Each anonymous listener captures the activity. Listeners are removed before the references
    // are dropped; a View that outlives the binding would otherwise keep the activity reachable.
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
