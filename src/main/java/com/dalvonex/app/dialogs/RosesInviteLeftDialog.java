/*
 * A sized popup shown when a daily allowance has run out. onCreateView binds the views, then picks
 * the title, message and button label from hasInvites and AppUtils.isInvitesEnabled. It wires the
 * button to call the AskOutListener and then dismiss. The text is chosen only once, so
 * setHasInvites must be called before the view is created. onActivityCreated then sets the window
 * width to the screen width minus 80 dp.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;

import app.util.AppUtils;
import unnamed.BaseDialogFragment;
import unnamed.ScreenDimens;

public class RosesInviteLeftDialog extends BaseDialogFragment {
  @BindView(R.id.message_text) public TextView messageTextView;
  @BindView(R.id.get_ask_out) public Button askOutButton;
  @BindView(R.id.parent_layout) public RelativeLayout parentLayout;
  @BindView(R.id.timer_text) public TextView timerTextView;
  @BindView(R.id.title) public TextView titleView;

  public String avatarUrl;
  /**
   * Every branch in onCreateView reassigns this, so the default holds only until the view is
   * created.
   */
  public String askOutLabel = "Get Ask Outs";
  public AskOutListener askOutListener;

  public boolean hasInvites;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.roses_invite_dialog, container, false);
    ButterKnife.bind(this, view);

    // The button's listener is set here because the binding class only looks views up and attaches
    // no handlers.
    askOutButton.setOnClickListener(this::onAskOutClicked);
    String title, msg;

    // hasInvites is checked before the feature flag; for example, hasInvites false with invites
    // enabled gives "DAILY\nREPLIES" and a "Get Invites" button. The \n splits the title over two
    // lines.
    if (this.hasInvites) {
      askOutLabel = "Get Invites";
      msg = "You are out of Invites for now. Come back later or buy extra Invites.";
      title = "DAILY\nINVITES";
    } else if (AppUtils.isInvitesEnabled()) {
      title = "DAILY\nREPLIES";
      askOutLabel = "Get Invites";
      msg = "You are out of Replies for now. Come back later or get Invites.";
    } else {
      title = "DAILY\nREPLIES";
      askOutLabel = "Learn More";
      msg = "You are out of Replies for now. Come back later or get Aisle VIP.";
    }

    titleView.setText(title);
    messageTextView.setText(msg);
    askOutButton.setText(askOutLabel);

    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    return view;
  }

  public boolean getHasInvites() {
    return hasInvites;
  }

  public void setAvatarUrl(String avatar) {
    avatarUrl = avatar;
  }

  public void setHasInvites(boolean invites) {
    this.hasInvites = invites;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

    Dialog dialog = getDialog();
    if (dialog != null) {
      // The width is the screen width minus 80 dp converted to pixels; for example, a 1080 px
      // screen with dpToPixels returning 210 gives 870 px. The height wraps the content.
      dialog.getWindow().setLayout(ScreenDimens.screenWidth - AppUtils.dpToPixels(80, getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  private void onAskOutClicked(View view) {
    if (askOutListener != null) askOutListener.onAskOut();
    dismiss();
  }

  public void setAskOutListener(AskOutListener rosesInviteLeftDialogInterface) {
    this.askOutListener = rosesInviteLeftDialogInterface;
  }

  public void setTimerText(String timerText) {
    // The view exists only between binding and unbinding; calls outside that window change
    // nothing, and the text is not kept for later.
    if (timerTextView != null) timerTextView.setText(timerText);
  }

  public interface AskOutListener {
    public void onAskOut();
  }
}
