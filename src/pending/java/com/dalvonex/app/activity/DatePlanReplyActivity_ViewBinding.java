package com.dalvonex.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;
import com.masoudss.lib.WaveformSeekBar;

import unnamed.ViewFinder;

/**
 * Copies each view of the activity's layout into the matching public field, and clears them again
 * on unbind.
 */
public class DatePlanReplyActivity_ViewBinding implements Unbinder {
  public DatePlanReplyActivity target;

  /**
   * Without an explicit root, views are looked up from the window's decor view, so setContentView
   * must have run first.
   */
  public DatePlanReplyActivity_ViewBinding(DatePlanReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DatePlanReplyActivity_ViewBinding(DatePlanReplyActivity target, View source) {
    this.target = target;

    // Each lookup checks the view type. The quoted field name appears in the error if the id is
    // missing or of another type.
    target.rootLayout = ViewFinder.findViewAsType(source, R.id.design_bottom_sheet, "field 'rootLayout'", ConstraintLayout.class);
    target.linearLayout = ViewFinder.findViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.topLayout = ViewFinder.findViewAsType(source, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
    target.inviteImage = ViewFinder.findViewAsType(source, R.id.invite_image, "field 'inviteImage'", ImageView.class);
    target.inviteMessageView = ViewFinder.findViewAsType(source, R.id.invite_message, "field 'inviteMessageView'", TextView.class);
    target.butInvitesView = ViewFinder.findViewAsType(source, R.id.buyInvites, "field 'butInvitesView'", TextView.class);
    target.butInvitesTwoView = ViewFinder.findViewAsType(source, R.id.buyInvitesTwo, "field 'butInvitesTwoView'", TextView.class);
    target.userMessage = ViewFinder.findViewAsType(source, R.id.user_message, "field 'userMessage'", TextView.class);
    target.sendParent = ViewFinder.findViewAsType(source, R.id.send_parent, "field 'sendParent'", ConstraintLayout.class);
    target.editText = ViewFinder.findViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.replyParentView = ViewFinder.findViewAsType(source, R.id.reply_type, "field 'replyParentView'", LinearLayout.class);
    target.headingTextView = ViewFinder.findViewAsType(source, R.id.heading, "field 'headingTextView'", TextView.class);
    target.layoutImageParent = ViewFinder.findViewAsType(source, R.id.layout_image_parent, "field 'layoutImageParent'", ConstraintLayout.class);
    target.layoutImage = ViewFinder.findViewAsType(source, R.id.layout_image, "field 'layoutImage'", ConstraintLayout.class);
    target.layoutAudio = ViewFinder.findViewAsType(source, R.id.layout_audio, "field 'layoutAudio'", LinearLayout.class);
    target.textViewAudioQuestion = ViewFinder.findViewAsType(source, R.id.audio_question, "field 'textViewAudioQuestion'", TextView.class);
    target.layoutRelationship = ViewFinder.findViewAsType(source, R.id.layout_relationship, "field 'layoutRelationship'", LinearLayout.class);
    target.textViewRelationshipMessage = ViewFinder.findViewAsType(source, R.id.textview_message, "field 'textViewRelationshipMessage'", TextView.class);
    target.textViewRelationshipComment = ViewFinder.findViewAsType(source, R.id.textview_comment, "field 'textViewRelationshipComment'", TextView.class);
    target.imPlayPrompt = ViewFinder.findViewAsType(source, R.id.play_recording, "field 'imPlayPrompt'", ImageView.class);
    target.imPausePrompt = ViewFinder.findViewAsType(source, R.id.pause_recording, "field 'imPausePrompt'", ImageView.class);
    target.promptwaveSeekbar = ViewFinder.findViewAsType(source, R.id.waveformSeekBar, "field 'promptwaveSeekbar'", WaveformSeekBar.class);
    target.sendButton = ViewFinder.findViewAsType(source, R.id.send_button, "field 'sendButton'", Button.class);
  }

  @Override
  public void unbind() {
    DatePlanReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails fast.
    this.target = null;

    target.rootLayout = null;
    target.linearLayout = null;
    target.topLayout = null;
    target.inviteImage = null;
    target.inviteMessageView = null;
    target.butInvitesView = null;
    target.butInvitesTwoView = null;
    target.userMessage = null;
    target.sendParent = null;
    target.editText = null;
    target.replyParentView = null;
    target.headingTextView = null;
    target.layoutImageParent = null;
    target.layoutImage = null;
    target.layoutAudio = null;
    target.textViewAudioQuestion = null;
    target.layoutRelationship = null;
    target.textViewRelationshipMessage = null;
    target.textViewRelationshipComment = null;
    target.imPlayPrompt = null;
    target.imPausePrompt = null;
    target.promptwaveSeekbar = null;
    target.sendButton = null;
  }
}
