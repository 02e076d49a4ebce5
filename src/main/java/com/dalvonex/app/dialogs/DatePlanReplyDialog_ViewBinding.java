/*
 * Connects DatePlanReplyDialog to an inflated view: the constructor looks up each of the fifteen
 * bound views by id, casting it to its field's type, and routes send button clicks to sendButton
 * through a listener that filters rapid repeat taps. unbind reverses this once, clearing the
 * fields and the click listener, and the target reference serves as the bound-or-not flag.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;
import com.masoudss.lib.WaveformSeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class DatePlanReplyDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it first to mark the bindings as cleared.
   */
  public DatePlanReplyDialog target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  public View sendButtonView;

  @UiThread
  public DatePlanReplyDialog_ViewBinding(final DatePlanReplyDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup uses the required form with a field label, so a missing or wrongly typed view
    // fails here rather than on first use.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.design_bottom_sheet, "field 'rootLayout'", FrameLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
    target.inviteImage = Utils.findRequiredViewAsType(source, R.id.invite_image, "field 'inviteImage'", ImageView.class);
    target.inviteMessageView = Utils.findRequiredViewAsType(source, R.id.invite_message, "field 'inviteMessageView'", TextView.class);
    target.userMessage = Utils.findRequiredViewAsType(source, R.id.user_message, "field 'userMessage'", TextView.class);
    target.sendParent = Utils.findRequiredViewAsType(source, R.id.send_parent, "field 'sendParent'", ConstraintLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.imageParentView = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'imageParentView'", ConstraintLayout.class);
    target.replyParentView = Utils.findRequiredViewAsType(source, R.id.reply_type, "field 'replyParentView'", LinearLayout.class);
    target.headingTextView = Utils.findRequiredViewAsType(source, R.id.heading, "field 'headingTextView'", TextView.class);
    target.layoutAudio = Utils.findRequiredViewAsType(source, R.id.layout_audio, "field 'layoutAudio'", LinearLayout.class);
    target.textViewAudioQuestion = Utils.findRequiredViewAsType(source, R.id.audio_question, "field 'textViewAudioQuestion'", TextView.class);
    target.imPlayPrompt = Utils.findRequiredViewAsType(source, R.id.play_recording, "field 'imPlayPrompt'", ImageView.class);
    target.imPausePrompt = Utils.findRequiredViewAsType(source, R.id.pause_recording, "field 'imPausePrompt'", ImageView.class);
    target.promptwaveSeekbar = Utils.findRequiredViewAsType(source, R.id.waveformSeekBar, "field 'promptwaveSeekbar'", WaveformSeekBar.class);
    // The send button has no field in the dialog; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.reply_dialog_send_button, "method 'sendButton'");
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Runs the dialog's empty-text check and send path.
        target.sendButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePlanReplyDialog target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.topLayout = null;
    target.inviteImage = null;
    target.inviteMessageView = null;
    target.userMessage = null;
    target.sendParent = null;
    target.editText = null;
    target.imageParentView = null;
    target.replyParentView = null;
    target.headingTextView = null;
    target.layoutAudio = null;
    target.textViewAudioQuestion = null;
    target.imPlayPrompt = null;
    target.imPausePrompt = null;
    target.promptwaveSeekbar = null;

    // Detaching the listener stops the button from calling into the dialog after unbinding.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
