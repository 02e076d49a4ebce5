/*
 * Connects PollFragment's public view fields and click handlers to the inflated layout. The
 * constructor looks up each view by id in source, casts it and stores it in the target. For
 * clickable views it installs a DebouncingOnClickListener that forwards to the target's handler,
 * and keeps that view in its own field. unbind nulls the target's view fields and removes every
 * listener it installed, so the layout no longer holds the fragment. A second call to unbind
 * throws.
 */
package com.dalvonex.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PollFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also serves as the flag that bindings are gone.
   */
  public PollFragment target;

  /**
   * The clickable views are kept only so unbind can detach their listeners. closeTextView and
   * typeImageView below share names with target fields but are this object's own references.
   */
  public View logoImageView;

  public View memberAnsweredParentView;

  public View voteImageFirstView;

  public View voteImageSecondView;

  public View buttonVoteLeftView;

  public View buttonVoteRightView;

  public View buttonContinueView;

  public View closeTextView;

  public View typeImageView;

  public View passTypeImageView;

  /**
   * Each required lookup fails with an exception whose message uses the description string when
   * the id is missing from source or the view has the wrong type.
   */
  public PollFragment_ViewBinding(final PollFragment target, View source) {
    this.target = target;

    target.pollEndText = Utils.findRequiredViewAsType(source, R.id.poll_end_text, "field 'pollEndText'", TextView.class);
    View view;
    // The description names both the field and the handler, so a lookup error points to both uses
    // of the same view.
    view = Utils.findRequiredView(source, R.id.logo_image, "field 'logoImage' and method 'onImageClicked'");
    target.logoImage = Utils.castView(view, R.id.logo_image, "field 'logoImage'", ImageView.class);
    logoImageView = view;
    // Debouncing drops rapid repeat clicks, which keeps a quick double tap from firing a handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onImageClicked();
      }
    });
    target.logoText = Utils.findRequiredViewAsType(source, R.id.logo_text, "field 'logoText'", TextView.class);
    target.questionText = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'questionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_answered_parent, "field 'memberAnsweredParent' and method 'goToMembers'");
    target.memberAnsweredParent = Utils.castView(view, R.id.member_answered_parent, "field 'memberAnsweredParent'", RelativeLayout.class);
    memberAnsweredParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goToMembers();
      }
    });
    target.imageFirst = Utils.findRequiredViewAsType(source, R.id.image_first, "field 'imageFirst'", ImageView.class);
    target.imageSecond = Utils.findRequiredViewAsType(source, R.id.image_second, "field 'imageSecond'", ImageView.class);
    target.imageThree = Utils.findRequiredViewAsType(source, R.id.image_third, "field 'imageThree'", ImageView.class);
    target.imageFourth = Utils.findRequiredViewAsType(source, R.id.image_fourth, "field 'imageFourth'", ImageView.class);
    // The two vote images and the main image route to onImageClicked just as the logo does.
    view = Utils.findRequiredView(source, R.id.vote_image_first, "field 'voteImageFirst' and method 'onImageClicked'");
    target.voteImageFirst = Utils.castView(view, R.id.vote_image_first, "field 'voteImageFirst'", ImageView.class);
    voteImageFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vote_image_second, "field 'voteImageSecond' and method 'onImageClicked'");
    target.voteImageSecond = Utils.castView(view, R.id.vote_image_second, "field 'voteImageSecond'", ImageView.class);
    voteImageSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onImageClicked();
      }
    });
    target.answeredMembersText = Utils.findRequiredViewAsType(source, R.id.answered_members_text, "field 'answeredMembersText'", TextView.class);
    target.pollVoteLeftPercentage = Utils.findRequiredViewAsType(source, R.id.poll_vote_left_percentage, "field 'pollVoteLeftPercentage'", TextView.class);
    target.pollVoteRightPercentage = Utils.findRequiredViewAsType(source, R.id.poll_vote_right_percentage, "field 'pollVoteRightPercentage'", TextView.class);
    // The bars are used as plain Views, so no cast is needed.
    target.pollVoteLeft = Utils.findRequiredView(source, R.id.poll_vote_left, "field 'pollVoteLeft'");
    target.pollVoteRight = Utils.findRequiredView(source, R.id.poll_vote_right, "field 'pollVoteRight'");
    target.voteNameLeft = Utils.findRequiredViewAsType(source, R.id.vote_name_left, "field 'voteNameLeft'", TextView.class);
    target.voteNameRight = Utils.findRequiredViewAsType(source, R.id.vote_name_right, "field 'voteNameRight'", TextView.class);
    // Both vote buttons call buttonClicked with the clicked view, and buttonClicked tells left
    // from right by that view's id.
    view = Utils.findRequiredView(source, R.id.button_vote_left, "field 'buttonVoteLeft' and method 'buttonClicked'");
    target.buttonVoteLeft = Utils.castView(view, R.id.button_vote_left, "field 'buttonVoteLeft'", Button.class);
    buttonVoteLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.buttonClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_vote_right, "field 'buttonVoteRight' and method 'buttonClicked'");
    target.buttonVoteRight = Utils.castView(view, R.id.button_vote_right, "field 'buttonVoteRight'", Button.class);
    buttonVoteRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.buttonClicked(view);
      }
    });
    // Continue starts the share flow that renders shareView to an image.
    view = Utils.findRequiredView(source, R.id.button_continue, "field 'buttonContinue' and method 'getBitmapFromView'");
    target.buttonContinue = Utils.castView(view, R.id.button_continue, "field 'buttonContinue'", Button.class);
    buttonContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.getBitmapFromView();
      }
    });
    // The close text and pass_type_image both lead to passImageClicked.
    view = Utils.findRequiredView(source, R.id.close_text, "field 'closeTextView' and method 'passImageClicked'");
    target.closeTextView = Utils.castView(view, R.id.close_text, "field 'closeTextView'", TextView.class);
    closeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.passImageClicked();
      }
    });
    target.typeImage = Utils.findRequiredViewAsType(source, R.id.type_image, "field 'typeImage'", RelativeLayout.class);
    target.typePoll = Utils.findRequiredViewAsType(source, R.id.type_poll, "field 'typePoll'", RelativeLayout.class);
    target.buttonVoteParent = Utils.findRequiredViewAsType(source, R.id.button_vote_parent, "field 'buttonVoteParent'", LinearLayout.class);
    target.voteParentView = Utils.findRequiredViewAsType(source, R.id.vote_parent, "field 'voteParentView'", LinearLayout.class);
    // R.id.image is the full-size picture used by image-type entries.
    view = Utils.findRequiredView(source, R.id.image, "field 'typeImageView' and method 'onImageClicked'");
    target.typeImageView = Utils.castView(view, R.id.image, "field 'typeImageView'", ImageView.class);
    typeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onImageClicked();
      }
    });
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", LinearLayout.class);
    // pass_type_image has no matching field on the target; only its click listener is installed.
    view = Utils.findRequiredView(source, R.id.pass_type_image, "method 'passImageClicked'");
    passTypeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.passImageClicked();
      }
    });
  }

  /**
   * Clears bindings once. The target reference is nulled before the fields, so a repeat call hits
   * the check and throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    PollFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields releases the views from the fragment after its view is gone.
    target.pollEndText = null;
    target.logoImage = null;
    target.logoText = null;
    target.questionText = null;
    target.memberAnsweredParent = null;
    target.imageFirst = null;
    target.imageSecond = null;
    target.imageThree = null;
    target.imageFourth = null;
    target.voteImageFirst = null;
    target.voteImageSecond = null;
    target.answeredMembersText = null;
    target.pollVoteLeftPercentage = null;
    target.pollVoteRightPercentage = null;
    target.pollVoteLeft = null;
    target.pollVoteRight = null;
    target.voteNameLeft = null;
    target.voteNameRight = null;
    target.buttonVoteLeft = null;
    target.buttonVoteRight = null;
    target.buttonContinue = null;
    target.closeTextView = null;
    target.typeImage = null;
    target.typePoll = null;
    target.buttonVoteParent = null;
    target.voteParentView = null;
    target.typeImageView = null;
    target.shareView = null;

    // Removing the listeners breaks the links from views back to the fragment through the
    // anonymous listener classes.
    logoImageView.setOnClickListener(null);
    logoImageView = null;
    memberAnsweredParentView.setOnClickListener(null);
    memberAnsweredParentView = null;
    voteImageFirstView.setOnClickListener(null);
    voteImageFirstView = null;
    voteImageSecondView.setOnClickListener(null);
    voteImageSecondView = null;
    buttonVoteLeftView.setOnClickListener(null);
    buttonVoteLeftView = null;
    buttonVoteRightView.setOnClickListener(null);
    buttonVoteRightView = null;
    buttonContinueView.setOnClickListener(null);
    buttonContinueView = null;
    closeTextView.setOnClickListener(null);
    closeTextView = null;
    typeImageView.setOnClickListener(null);
    typeImageView = null;
    passTypeImageView.setOnClickListener(null);
    passTypeImageView = null;
  }
}
