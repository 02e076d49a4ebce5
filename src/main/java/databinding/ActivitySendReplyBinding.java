package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;
import com.masoudss.lib.WaveformSeekBar;

/** View binding of the layout activity_send_reply. */
public final class ActivitySendReplyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ConstraintLayout container;

  public final EditText inputBar;

  public final ImageView inviteImage;

  public final ConstraintLayout contentCard;

  public final WaveformSeekBar waveformSeekBar;

  public final Button playButton;

  public final Button pauseButton;

  private ActivitySendReplyBinding(LinearLayout rootView, ConstraintLayout container, EditText inputBar, ImageView inviteImage, ConstraintLayout contentCard, WaveformSeekBar waveformSeekBar, Button playButton, Button pauseButton) {
    this.rootView = rootView;
    this.container = container;
    this.inputBar = inputBar;
    this.inviteImage = inviteImage;
    this.contentCard = contentCard;
    this.waveformSeekBar = waveformSeekBar;
    this.playButton = playButton;
    this.pauseButton = pauseButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySendReplyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySendReplyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_send_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySendReplyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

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

      return new ActivitySendReplyBinding((LinearLayout) rootView, container, inputBar, inviteImage, contentCard, waveformSeekBar, playButton, pauseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
