/*
 * Gives typed access to the views of the sheet_voice_prompt layout, including a WaveformSeekBar
 * from an outside view library. Either inflate method creates the layout and hands its root to
 * bind. bind looks up seventeen required children by id and stores them, with the LinearLayout
 * root, in final public fields. A missing child stops binding with a NullPointerException naming
 * the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;
import com.masoudss.lib.WaveformSeekBar;

/** View binding of the layout sheet_voice_prompt. */
public final class SheetVoicePromptBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final WaveformSeekBar waveformSeekBar;

  public final Button playButton;

  public final Button pauseButton;

  public final EditText editText;

  public final Button primaryActionButton;

  public final Button secondaryActionButton;

  public final TextView textPromptLayout;

  public final ConstraintLayout inviteLayout;

  public final ConstraintLayout audioLayout;

  public final TextView inviteCaption;
  public final ImageView inviteImage;

  public final ConstraintLayout promptLayout;

  public final TextView promptTitle;

  public final TextView audioTitle;

  public final TextView promptAnswer;

  public final ConstraintLayout answerLayout;

  public final Button sendButton;

  private SheetVoicePromptBinding(LinearLayout rootView, WaveformSeekBar waveformSeekBar, Button playButton, Button pauseButton, EditText editText, Button primaryActionButton, Button secondaryActionButton, TextView textPromptLayout, ConstraintLayout inviteLayout, ConstraintLayout audioLayout, TextView inviteCaption, ImageView inviteImage, ConstraintLayout promptLayout, TextView promptTitle, TextView audioTitle, TextView promptAnswer, ConstraintLayout answerLayout, Button sendButton) {
    this.rootView = rootView;
    this.waveformSeekBar = waveformSeekBar;
    this.playButton = playButton;
    this.pauseButton = pauseButton;
    this.editText = editText;
    this.primaryActionButton = primaryActionButton;
    this.secondaryActionButton = secondaryActionButton;
    this.textPromptLayout = textPromptLayout;
    this.inviteLayout = inviteLayout;
    this.audioLayout = audioLayout;
    this.inviteCaption = inviteCaption;
    this.inviteImage = inviteImage;
    this.promptLayout = promptLayout;
    this.promptTitle = promptTitle;
    this.audioTitle = audioTitle;
    this.promptAnswer = promptAnswer;
    this.answerLayout = answerLayout;
    this.sendButton = sendButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent-based layout params are generated
   * for the root.
   */
  public static SheetVoicePromptBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SheetVoicePromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs.
    // The parent only supplies layout params, and attaching is done by addView. attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.sheet_voice_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SheetVoicePromptBinding bind(View rootView) {
    int id;
    // Lookups run in field order and id is assigned before each one, so a break leaves id naming
    // the first missing view. For example, if editText and sendButton were both absent, checking
    // stops at editText, the fourth lookup, and the message names only editText. The local String
    // after the block reuses the label's name, which Java allows because labels have their own
    // namespace.
    missingId: {
      id = R.id.waveformSeekBar;
      WaveformSeekBar waveformSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (waveformSeekBar == null) {
        break missingId;
      }

      id = R.id.playButton;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      Button pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.editText;
      // findChildViewById is generic, so the declared type of each local decides the cast. If the
      // view with this id is of an incompatible class, the assignment throws ClassCastException
      // instead of taking the missing-id path.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.primaryActionButton;
      Button primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.secondaryActionButton;
      Button secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      id = R.id.textPromptLayout;
      TextView textPromptLayout = ViewBindings.findChildViewById(rootView, id);
      if (textPromptLayout == null) {
        break missingId;
      }

      id = R.id.inviteLayout;
      ConstraintLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.audioLayout;
      ConstraintLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.inviteCaption;
      TextView inviteCaption = ViewBindings.findChildViewById(rootView, id);
      if (inviteCaption == null) {
        break missingId;
      }

      id = R.id.inviteImage;
      ImageView inviteImage = ViewBindings.findChildViewById(rootView, id);
      if (inviteImage == null) {
        break missingId;
      }

      id = R.id.promptLayout;
      ConstraintLayout promptLayout = ViewBindings.findChildViewById(rootView, id);
      if (promptLayout == null) {
        break missingId;
      }

      id = R.id.promptTitle;
      TextView promptTitle = ViewBindings.findChildViewById(rootView, id);
      if (promptTitle == null) {
        break missingId;
      }

      id = R.id.audioTitle;
      TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.promptAnswer;
      TextView promptAnswer = ViewBindings.findChildViewById(rootView, id);
      if (promptAnswer == null) {
        break missingId;
      }

      id = R.id.answerLayout;
      ConstraintLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The arguments must follow the
      // constructor's parameter order, which the compiler checks only by type. Swapping two
      // TextViews such as promptTitle and audioTitle would therefore compile and bind the wrong
      // views.
      return new SheetVoicePromptBinding((LinearLayout) rootView, waveformSeekBar, playButton, pauseButton, editText, primaryActionButton, secondaryActionButton, textPromptLayout, inviteLayout, audioLayout, inviteCaption, inviteImage, promptLayout, promptTitle, audioTitle, promptAnswer, answerLayout, sendButton);
    }
    // getResourceName yields the full package:type/entry form, so the message ends with something
    // like id/editText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
