/*
 * Wires the video call screen's layout to its activity. The constructor looks up each required
 * view under a root view, stores it in the activity's fields, and attaches debounced click
 * listeners that forward taps to the activity's handler methods. The six View fields keep the
 * clickable views so that unbind can later detach their listeners. Binding must happen after the
 * layout is inflated, and unbind may run only once; after it the activity's view fields are null
 * and the views no longer hold listeners that reference the activity.
 */
package com.dalvonex.app.videocall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class VideoChatViewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  public VideoChatViewActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; the pass and accept
   * views have no activity field, so these are the only references to them here.
   */
  public View callButtonView;
  public View acceptButton;
  public View declineCallButton;
  public View cameraOffButton;
  public View passButton;
  public View muteButton;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view or every required lookup fails.
   */
  public VideoChatViewActivity_ViewBinding(VideoChatViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it to call the activity's
   * handler.
   */
  public VideoChatViewActivity_ViewBinding(final VideoChatViewActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException if the ID is absent under
    // source or the view is not of the given class; the quoted text names the field in that error
    // message.
    target.mLocalContainer = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'mLocalContainer'", FrameLayout.class);
    target.mRemoteContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'mRemoteContainer'", RelativeLayout.class);
    // Views with a click handler are found first and cast separately, so the same View can be
    // stored, kept for unbind and given a listener; the local view is reused for each such button.
    View view = Utils.findRequiredView(source, R.id.btn_call, "field 'mCallBtn' and method 'onCallClicked'");
    target.mCallBtn = Utils.castView(view, R.id.btn_call, "field 'mCallBtn'", ImageView.class);
    callButtonView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a quick double tap reaches onCallClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only this handler and onLocalAudioMuteClicked receive the tapped view; the other
        // handlers take no argument.
        target.onCallClicked(v);
      }
    });
    target.videoCallView = Utils.findRequiredViewAsType(source, R.id.video_call_view, "field 'videoCallView'", RelativeLayout.class);
    target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circularProgressBar, "field 'circularProgressBar'", CircularProgressView.class);
    target.profileView = Utils.findRequiredViewAsType(source, R.id.profile_view, "field 'profileView'", RelativeLayout.class);
    target.userStatusView = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'userStatusView'", TextView.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImageView'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.receiveCallParent = Utils.findRequiredViewAsType(source, R.id.receive_call_parent, "field 'receiveCallParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.decline_call_caller, "field 'declineCallCaller' and method 'declineCallCaller'");
    target.declineCallCaller = Utils.castView(view, R.id.decline_call_caller, "field 'declineCallCaller'", ImageView.class);
    declineCallButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.declineCallCaller();
      }
    });
    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timerTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.camera_off, "field 'cameraStatus' and method 'onCameraStatus'");
    target.cameraStatus = Utils.castView(view, R.id.camera_off, "field 'cameraStatus'", ImageView.class);
    cameraOffButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.mute_view, "field 'muteView' and method 'onLocalAudioMuteClicked'");
    target.muteView = Utils.castView(view, R.id.mute_view, "field 'muteView'", ImageView.class);
    muteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocalAudioMuteClicked(v);
      }
    });
    target.videoDarkView = Utils.findRequiredViewAsType(source, R.id.video_dark, "field 'videoDarkView'", ImageView.class);
    target.ownVideoOrange = Utils.findRequiredViewAsType(source, R.id.own_view_orange, "field 'ownVideoOrange'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.participantsCameraOff = Utils.findRequiredViewAsType(source, R.id.participant_camera_off, "field 'participantsCameraOff'", ImageView.class);
    target.participantsMuteOn = Utils.findRequiredViewAsType(source, R.id.participant_mute_on, "field 'participantsMuteOn'", ImageView.class);
    // Bound only for its click handler, so the description names a method and no field.
    view = Utils.findRequiredView(source, R.id.pass, "method 'passProfile'");
    passButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.passProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.accept_call, "method 'acceptCall'");
    acceptButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.acceptCall();
      }
    });
  }

  @Override
  public void unbind() {
    VideoChatViewActivity target = this.target;
    // Reading and clearing target first makes a repeat call fail with this exception instead of
    // running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer references views of
    // the layout being torn down.
    target.mLocalContainer = null;
    target.mRemoteContainer = null;
    target.mCallBtn = null;
    target.videoCallView = null;
    target.circularProgressBar = null;
    target.profileView = null;
    target.userStatusView = null;
    target.userImageView = null;
    target.userName = null;
    target.receiveCallParent = null;
    target.declineCallCaller = null;
    target.timerTextView = null;
    target.cameraStatus = null;
    target.muteView = null;
    target.videoDarkView = null;
    target.ownVideoOrange = null;
    target.linearLayout = null;
    target.participantsCameraOff = null;
    target.participantsMuteOn = null;

    // Removing each listener drops the anonymous class that captured target; these six fields are
    // not null here because the constructor either sets all of them or throws.
    callButtonView.setOnClickListener(null);
    callButtonView = null;
    declineCallButton.setOnClickListener(null);
    declineCallButton = null;
    cameraOffButton.setOnClickListener(null);
    cameraOffButton = null;
    muteButton.setOnClickListener(null);
    muteButton = null;
    passButton.setOnClickListener(null);
    passButton = null;
    acceptButton.setOnClickListener(null);
    acceptButton = null;
  }
}
