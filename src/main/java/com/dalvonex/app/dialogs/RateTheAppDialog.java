/*
 * A full-screen star-rating popup: tapping a star fills the stars up to that one, sets the
 * "SHOW_LIKED_LOCK" preference flag, and half a second later replaces the star row with a
 * follow-up prompt. Stars one to three lead to a feedback button that opens the support URL read
 * from preferences in onViewCreated. Stars four and five lead to a store-review button that calls
 * the host's PlayStoreListener, unless the hosting AudioBaseActivity's showCallPrompt returns
 * true, in which case the dialog closes at once. ButterKnife fills the fields and click handlers
 * in onCreateView, so they are null before that.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.AudioBaseActivity;

import app.util.AppUtils;
import unnamed.BaseDialogFragment;
import unnamed.PrefsManager;

public class RateTheAppDialog extends BaseDialogFragment {
  @BindView(R.id.message_text) public TextView messageView;
  @BindView(R.id.parent_layout) public RelativeLayout layoutParent;
  @BindView(R.id.rate_the_app) public LinearLayout rateTheApp;
  @BindView(R.id.rate_1) public ImageView rate1;
  @BindView(R.id.rate_2) public ImageView rate2;
  @BindView(R.id.rate_3) public ImageView rate3;
  @BindView(R.id.rate_4) public ImageView rate4;
  @BindView(R.id.rate_5) public ImageView rate5;
  @BindView(R.id.rate_line) public View rateLineView;
  @BindView(R.id.rate_message) public TextView rateMessageView;
  @BindView(R.id.feedback) public Button feedBack;
  @BindView(R.id.play_store) public Button playStore;

  /**
   * Called by goToPlayStore; if it is never set, the store button only dismisses.
   */
  public PlayStoreListener playStoreListener;
  /**
   * onViewCreated replaces this with the stored "SUPPORT_URL" value, so anything assigned before
   * the view exists is overwritten.
   */
  public String supportUrl = null;

  @Override
  public int getTheme() {
    return R.style.Theme_PopupInNavigationBar;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.rate_the_app_dialog, null);
    // Binding fills every @BindView field and attaches the @OnClick handlers, so it must run
    // before any field is touched.
    ButterKnife.bind(this, view);
    return view;
  }

  @OnClick(R.id.feedback)
  public void feedbackClicked() {
    // A non-empty stored URL is opened directly; otherwise AppUtils.openSupport is used.
    if (this.supportUrl != null && !this.supportUrl.isEmpty()) {
      AppUtils.openUrl(requireContext(), supportUrl);
    } else {
      AppUtils.openSupport(requireContext(), "");
    }

    dismiss();
  }

  @OnClick(R.id.play_store)
  public void goToPlayStore() {
    if (playStoreListener != null) playStoreListener.onPlayStore();
    dismiss();
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    // The animation style and the MATCH_PARENT size are applied here because the dialog window
    // exists by onStart; the full-size window lets the parent layout cover the screen and take
    // outside taps.
    getDialog().getWindow()
      .getAttributes().windowAnimations = R.style.DialogAnimation;

    if (dialog != null) {
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    supportUrl = PrefsManager.getInstance().getString("SUPPORT_URL", "");
    // A tap anywhere on the parent layout closes the dialog; child views with their own click
    // handlers consume their taps first.
    layoutParent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });

    if (getDialog() != null && getDialog().getWindow() != null) {
      // A transparent window background shows only the layout's own drawing, without the default
      // dialog frame.
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }

  /**
   * INVISIBLE keeps the divider's space in the layout, while GONE removes the message and the star
   * row entirely.
   */
  private void showFeedbackPrompt() {
    rateMessageView.setText("Thank you. Please take a minute to tell us how we can improve.");
    rateMessageView.setVisibility(View.VISIBLE);
    rateLineView.setVisibility(View.INVISIBLE);
    messageView.setVisibility(View.GONE);
    rateTheApp.setVisibility(View.GONE);
    feedBack.setVisibility(View.VISIBLE);
  }

  private void showPlayStorePrompt() {
    rateMessageView.setText("Thank you! Could you take a minute to leave us a review on Google Play Store? \uD83D\uDE4F");
    messageView.setVisibility(View.GONE);
    rateMessageView.setVisibility(View.VISIBLE);
    rateLineView.setVisibility(View.INVISIBLE);
    rateTheApp.setVisibility(View.GONE);
    playStore.setVisibility(View.VISIBLE);
  }

  public void setPlayStoreListener(PlayStoreListener rateTheAppDialogInterface) {
    this.playStoreListener = rateTheAppDialogInterface;
  }

  /**
   * Stars fill cumulatively, one branch per id: tapping rate_2 fills rate1 and rate2, and rate_1
   * falls through to the last branch. Stars past the tapped one keep their current image.
   */
  @OnClick({ R.id.rate_1, R.id.rate_2, R.id.rate_3 }) public void rate123Clicked(View v) {
    if (v.getId() == R.id.rate_3) {
      rate1.setImageResource(R.drawable.purple_star);
      rate2.setImageResource(R.drawable.purple_star);
      rate3.setImageResource(R.drawable.purple_star);
    } else if (v.getId() == R.id.rate_2) {
      rate1.setImageResource(R.drawable.purple_star);
      rate2.setImageResource(R.drawable.purple_star);
    } else {
      rate1.setImageResource(R.drawable.purple_star);
    }

    // The 500 ms delay leaves the filled stars visible before showFeedbackPrompt hides the row;
    // the Handler is bound to the looper of the clicking thread.
    new Handler().postDelayed(this::showFeedbackPrompt, 500);
    PrefsManager.getInstance().put("SHOW_LIKED_LOCK", true);
  }

  /**
   * The first three stars always fill; rate_4 adds the fourth, and rate_5 adds the fourth and
   * fifth.
   */
  @OnClick({ R.id.rate_4, R.id.rate_5 }) public void rate45Clicked(View v) {
    rate1.setImageResource(R.drawable.purple_star);
    rate2.setImageResource(R.drawable.purple_star);
    rate3.setImageResource(R.drawable.purple_star);

    if (v.getId() == R.id.rate_4) {
      rate4.setImageResource(R.drawable.purple_star);
    } else {
      rate4.setImageResource(R.drawable.purple_star);
      rate5.setImageResource(R.drawable.purple_star);
    }

    PrefsManager.getInstance().put("SHOW_LIKED_LOCK", true);

    // The store prompt is only scheduled when the host is not an AudioBaseActivity or its
    // showCallPrompt returns false; otherwise the dialog is dismissed with no prompt.
    if ((getActivity() instanceof AudioBaseActivity) && ((AudioBaseActivity) getActivity()).showCallPrompt())
      dismiss();
    else {
      new Handler().postDelayed(this::showPlayStorePrompt, 500);
    }
  }

  public interface PlayStoreListener {
    public void onPlayStore();
  }
}
