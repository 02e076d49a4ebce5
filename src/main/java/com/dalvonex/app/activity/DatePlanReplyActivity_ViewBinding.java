/*
 * Binds DatePlanReplyActivity's @BindView fields to their views and clears them again, in the form
 * that ButterKnife.bind finds through the class name. The one-argument constructor searches the
 * activity window's decor view, while the two-argument one searches any root it is given. Each
 * lookup is optional, so an id missing from the layout leaves its field null instead of failing.
 * unbind nulls every field it set and may run only once per binding.
 */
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

import butterknife.internal.Utils;
public class DatePlanReplyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null; that null is how a second unbind is
   * detected.
   */
  public DatePlanReplyActivity target;

  public DatePlanReplyActivity_ViewBinding(DatePlanReplyActivity target) {
    // The decor view is the whole window, so ids anywhere in the content view resolve.
    this(target, target.getWindow().getDecorView());
  }

  public DatePlanReplyActivity_ViewBinding(DatePlanReplyActivity target, View source) {
    this.target = target;

    // Each call casts the found view to the given class; the quoted field name only appears in the
    // error raised when the view has another type.
    target.rootLayout = Utils.findOptionalViewAsType(source, R.id.design_bottom_sheet, "field 'rootLayout'", ConstraintLayout.class);
    target.linearLayout = Utils.findOptionalViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.topLayout = Utils.findOptionalViewAsType(source, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
    target.inviteImage = Utils.findOptionalViewAsType(source, R.id.invite_image, "field 'inviteImage'", ImageView.class);
    target.inviteMessageView = Utils.findOptionalViewAsType(source, R.id.invite_message, "field 'inviteMessageView'", TextView.class);
    target.butInvitesView = Utils.findOptionalViewAsType(source, R.id.buyInvites, "field 'butInvitesView'", TextView.class);
    target.butInvitesTwoView = Utils.findOptionalViewAsType(source, R.id.buyInvitesTwo, "field 'butInvitesTwoView'", TextView.class);
    target.userMessage = Utils.findOptionalViewAsType(source, R.id.user_message, "field 'userMessage'", TextView.class);
    target.sendParent = Utils.findOptionalViewAsType(source, R.id.send_parent, "field 'sendParent'", ConstraintLayout.class);
    target.editText = Utils.findOptionalViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.replyParentView = Utils.findOptionalViewAsType(source, R.id.reply_type, "field 'replyParentView'", LinearLayout.class);
    target.headingTextView = Utils.findOptionalViewAsType(source, R.id.heading, "field 'headingTextView'", TextView.class);
    target.layoutImageParent = Utils.findOptionalViewAsType(source, R.id.layout_image_parent, "field 'layoutImageParent'", ConstraintLayout.class);
    target.layoutImage = Utils.findOptionalViewAsType(source, R.id.layout_image, "field 'layoutImage'", ConstraintLayout.class);
    target.layoutAudio = Utils.findOptionalViewAsType(source, R.id.layout_audio, "field 'layoutAudio'", LinearLayout.class);
    target.textViewAudioQuestion = Utils.findOptionalViewAsType(source, R.id.audio_question, "field 'textViewAudioQuestion'", TextView.class);
    target.layoutRelationship = Utils.findOptionalViewAsType(source, R.id.layout_relationship, "field 'layoutRelationship'", LinearLayout.class);
    target.textViewRelationshipMessage = Utils.findOptionalViewAsType(source, R.id.textview_message, "field 'textViewRelationshipMessage'", TextView.class);
    target.textViewRelationshipComment = Utils.findOptionalViewAsType(source, R.id.textview_comment, "field 'textViewRelationshipComment'", TextView.class);
    target.imPlayPrompt = Utils.findOptionalViewAsType(source, R.id.play_recording, "field 'imPlayPrompt'", ImageView.class);
    target.imPausePrompt = Utils.findOptionalViewAsType(source, R.id.pause_recording, "field 'imPausePrompt'", ImageView.class);
    target.promptwaveSeekbar = Utils.findOptionalViewAsType(source, R.id.waveformSeekBar, "field 'promptwaveSeekbar'", WaveformSeekBar.class);
    target.sendButton = Utils.findOptionalViewAsType(source, R.id.send_button, "field 'sendButton'", Button.class);
  }

  @Override
  public void unbind() {
    DatePlanReplyActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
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
