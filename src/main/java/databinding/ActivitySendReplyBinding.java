/*
 * Holds typed references to the views of the send-reply layout. inflate builds the layout and
 * hands its root to bind, which looks up twenty child views by ID in a fixed order and, once every
 * one is found, creates the binding through the private constructor; the first ID that finds no
 * view stops the lookup and raises a NullPointerException naming that ID. Callers read the views
 * from the public final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.masoudss.lib.WaveformSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout activity_send_reply. */
public final class ActivitySendReplyBinding implements ViewBinding {
  /**
   * The layout's root, kept private and handed out through getRoot.
   */
  private final LinearLayout rootView;

  public final ConstraintLayout container;

  public final EditText inputBar;

  public final ImageView inviteImage;

  public final ConstraintLayout contentCard;

  public final WaveformSeekBar waveformSeekBar;

  public final Button playButton;

  public final Button pauseButton;

  public final ConstraintLayout answerLayout;

  public final TextView answerText;

  public final ConstraintLayout audioLayout;

  public final TextView audioQuestionText;

  public final ConstraintLayout imageLayout;

  public final TextView imagePromptText;

  public final EditText replyInput;

  public final Button sendButton;

  public final ConstraintLayout textLayout;

  public final ConstraintLayout titleLayout;

  public final TextView titleText;

  public final TextView upgradeHint;

  public final TextView upgradeLink;

  /**
   * Private and fed only by bind after every lookup succeeds, so no field here holds null.
   */
  private ActivitySendReplyBinding(LinearLayout rootView, ConstraintLayout container, EditText inputBar, ImageView inviteImage, ConstraintLayout contentCard, WaveformSeekBar waveformSeekBar, Button playButton, Button pauseButton, ConstraintLayout answerLayout, TextView answerText, ConstraintLayout audioLayout, TextView audioQuestionText, ConstraintLayout imageLayout, TextView imagePromptText, EditText replyInput, Button sendButton, ConstraintLayout textLayout, ConstraintLayout titleLayout, TextView titleText, TextView upgradeHint, TextView upgradeLink) {
    this.rootView = rootView;
    this.container = container;
    this.inputBar = inputBar;
    this.inviteImage = inviteImage;
    this.contentCard = contentCard;
    this.waveformSeekBar = waveformSeekBar;
    this.playButton = playButton;
    this.pauseButton = pauseButton;
    this.answerLayout = answerLayout;
    this.answerText = answerText;
    this.audioLayout = audioLayout;
    this.audioQuestionText = audioQuestionText;
    this.imageLayout = imageLayout;
    this.imagePromptText = imagePromptText;
    this.replyInput = replyInput;
    this.sendButton = sendButton;
    this.textLayout = textLayout;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.upgradeHint = upgradeHint;
    this.upgradeLink = upgradeLink;
  }

  /**
   * Narrows ViewBinding's View return to LinearLayout, the type bind casts the root to.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySendReplyBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are dropped, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static ActivitySendReplyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand: params are built for parent, yet the
    // returned view is the layout root, which bind needs, not the parent.
    View root = inflater.inflate(R.layout.activity_send_reply, parent, false);
    // With attachToParent true, a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySendReplyBinding bind(View rootView) {
    // Left at the ID being searched, so after a break it names the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block to the exception below; when all succeed,
    // the return inside ends the method.
    missingId: {
      id = R.id.container;
      // Searches the views beneath rootView, not rootView itself, and gives null when none has the
      // ID; a view of another class under the ID throws ClassCastException here instead.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent the error names the
      // earliest, here container before inputBar.
      id = R.id.inputBar;
      EditText inputBar = ViewBindings.findChildViewById(rootView, id);
      if (inputBar == null) {
        break missingId;
      }

      id = R.id.inviteImage;
      ImageView inviteImage = ViewBindings.findChildViewById(rootView, id);
      if (inviteImage == null) {
        break missingId;
      }

      id = R.id.contentCard;
      ConstraintLayout contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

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

      id = R.id.answerLayout;
      ConstraintLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.answerText;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.audioLayout;
      ConstraintLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.audioQuestionText;
      TextView audioQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (audioQuestionText == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imagePromptText;
      TextView imagePromptText = ViewBindings.findChildViewById(rootView, id);
      if (imagePromptText == null) {
        break missingId;
      }

      // replyInput is a second EditText besides inputBar; each is matched by its own ID, so their
      // order in the layout does not matter.
      id = R.id.replyInput;
      EditText replyInput = ViewBindings.findChildViewById(rootView, id);
      if (replyInput == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.textLayout;
      ConstraintLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.upgradeHint;
      TextView upgradeHint = ViewBindings.findChildViewById(rootView, id);
      if (upgradeHint == null) {
        break missingId;
      }

      id = R.id.upgradeLink;
      TextView upgradeLink = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLink == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; a layout with another root class throws
      // ClassCastException after all lookups pass.
      return new ActivitySendReplyBinding((LinearLayout) rootView, container, inputBar, inviteImage, contentCard, waveformSeekBar, playButton, pauseButton, answerLayout, answerText, audioLayout, audioQuestionText, imageLayout, imagePromptText, replyInput, sendButton, textLayout, titleLayout, titleText, upgradeHint, upgradeLink);
    }
    // getResourceName returns the ID's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so every message names exactly one missing view, the first in
    // lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
