package com.dalvonex.app.videocall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import unnamed.BaseActivity;

/**
 * The video call screen, written from VideoChatViewActivity_ViewBinding (the only file that names it): the views it
 * binds and the click handlers it calls. Nothing in the app starts this screen, so it has no layout or manifest entry.
 * An incoming call is answered or declined; in the call the camera and the microphone are turned off and on, and the
 * call is ended or the profile passed, which closes the screen.
 */
public class VideoChatViewActivity extends BaseActivity {
    public FrameLayout mLocalContainer;
    public RelativeLayout mRemoteContainer;
    public ImageView mCallBtn;
    public RelativeLayout videoCallView;
    public CircularProgressView circularProgressBar;
    public RelativeLayout profileView;
    public TextView userStatusView;
    public ImageView userImageView;
    public TextView userName;
    public LinearLayout receiveCallParent;
    public ImageView declineCallCaller;
    public TextView timerTextView;
    public ImageView cameraStatus;
    public ImageView muteView;
    public ImageView videoDarkView;
    public ImageView ownVideoOrange;
    public LinearLayout linearLayout;
    public ImageView participantsCameraOff;
    public ImageView participantsMuteOn;

    /** Ends the call. */
    public void onCallClicked(View view) {
        finish();
    }

    public void declineCallCaller() {
        finish();
    }

    /** The own camera off: its picture gives way to the dark view. */
    public void onCameraStatus() {
        cameraStatus.setSelected(!cameraStatus.isSelected());
        mLocalContainer.setVisibility(cameraStatus.isSelected() ? View.INVISIBLE : View.VISIBLE);
        videoDarkView.setVisibility(cameraStatus.isSelected() ? View.VISIBLE : View.GONE);
    }

    public void onLocalAudioMuteClicked(View view) {
        view.setSelected(!view.isSelected());
    }

    public void passProfile() {
        finish();
    }

    /** The incoming call's answer: its buttons give way to the call. */
    public void acceptCall() {
        receiveCallParent.setVisibility(View.GONE);
        videoCallView.setVisibility(View.VISIBLE);
    }
}
