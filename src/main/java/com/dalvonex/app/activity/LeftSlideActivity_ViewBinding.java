/*
 * Connects LeftSlideActivity to its inflated layout. The constructor looks up each view by id,
 * assigns the activity's view fields and attaches debouncing click listeners that call the
 * activity's handlers; unbind undoes this. Required lookups throw when the id is missing, while
 * optional ones such as repliesLeftText, vipTextView or imageTop are left null. Three views
 * (avatar, Edit Profile, Complete Profile) share imageClicked, and two (ask_out_parent, vip_box)
 * share buyInviteClicked.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class LeftSlideActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which makes a second unbind throw.
   */
  public LeftSlideActivity target;

  /**
   * Each click view is kept in a field only so unbind can remove its listener later.
   */
  public View profileImageViewClick;

  public View giftCardClick;

  public View editProfileClick;

  public View completeProfileClick;

  public View getVerifiedClick;

  public View loveStoriesClick;

  public View recentlyPassedClick;

  public View yourLikesClick;

  public View preferencesClick;

  public View helpCenterClick;

  public View backButtonClick;

  public View instagramTextClick;

  public View askOutParentClick;

  public View vipBoxClick;

  public View repliesParentClick;

  /**
   * The activity form binds against the window's decor view, so the layout must already be set
   * with setContentView.
   */
  public LeftSlideActivity_ViewBinding(LeftSlideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeftSlideActivity_ViewBinding(final LeftSlideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent, and castView then
    // checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.profile_image_view, "field 'profileImageView' and method 'imageClicked'");
    target.profileImageView = Utils.castView(view, R.id.profile_image_view, "field 'profileImageView'", ImageView.class);
    profileImageViewClick = view;
    // DebouncingOnClickListener ignores clicks until it re-enables itself, so a fast double tap
    // runs the handler once and does not start the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClicked(p0);
      }
    });
    // Optional lookups return null instead of throwing when the layout lacks the id.
    target.userInviteText = Utils.findOptionalViewAsType(source, R.id.ask_out_text, "field 'userInviteText'", TextView.class);
    target.repliesLeftText = Utils.findOptionalViewAsType(source, R.id.replies_left, "field 'repliesLeftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gift_card, "field 'giftCardLayoutView' and method 'giftCardClicked'");
    target.giftCardLayoutView = Utils.castView(view, R.id.gift_card, "field 'giftCardLayoutView'", LinearLayout.class);
    giftCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftCardClicked();
      }
    });
    // Edit Profile and Complete Profile reuse imageClicked, passing their own view, so all three
    // open the same editor with request code 901.
    view = Utils.findRequiredView(source, R.id.edit_profile, "field 'editProfileView' and method 'imageClicked'");
    target.editProfileView = Utils.castView(view, R.id.edit_profile, "field 'editProfileView'", LinearLayout.class);
    editProfileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClicked(p0);
      }
    });
    target.parentView = Utils.findOptionalViewAsType(source, R.id.parent, "field 'parentView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.complete_profile, "field 'completeProfileView' and method 'imageClicked'");
    target.completeProfileView = Utils.castView(view, R.id.complete_profile, "field 'completeProfileView'", LinearLayout.class);
    completeProfileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verified, "field 'getVerifiedView' and method 'getVerified'");
    target.getVerifiedView = Utils.castView(view, R.id.get_verified, "field 'getVerifiedView'", LinearLayout.class);
    getVerifiedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerified();
      }
    });
    target.vipTextView = Utils.findOptionalViewAsType(source, R.id.vip_message, "field 'vipTextView'", TextView.class);
    target.vipButtonView = Utils.findOptionalViewAsType(source, R.id.vip_button, "field 'vipButtonView'", TextView.class);
    target.parentBottomView = Utils.findOptionalViewAsType(source, R.id.parent_bottom, "field 'parentBottomView'", LinearLayout.class);
    target.imageTop = Utils.findOptionalViewAsType(source, R.id.image_top, "field 'imageTop'", LinearLayout.class);
    // Views bound only for clicks get no activity field; the handler name appears in the
    // description used in the error message.
    view = Utils.findRequiredView(source, R.id.love_stories, "method 'loveStoriesClicked'");
    loveStoriesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loveStoriesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.recently_passed, "method 'recentlyPassed'");
    recentlyPassedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recentlyPassed();
      }
    });
    view = Utils.findRequiredView(source, R.id.your_likes, "method 'yourLikesClicked'");
    yourLikesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yourLikesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.preferences, "method 'preferences'");
    preferencesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preferences();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_center, "method 'helpCenterClicked'");
    helpCenterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpCenterClicked();
      }
    });
    // The layout's back button goes to backPressed, which can report result 9192; system Back goes
    // through onBackPressed instead.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'backPressed'");
    backButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.instagram_text, "method 'feedbackClicked'");
    instagramTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackClicked();
      }
    });
    // The ask-out area and the VIP box both go to buyInviteClicked with the default pager start
    // type.
    view = Utils.findRequiredView(source, R.id.ask_out_parent, "method 'buyInviteClicked'");
    askOutParentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyInviteClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_box, "method 'buyInviteClicked'");
    vipBoxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyInviteClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.replies_parent, "method 'onRepliesLeft'");
    repliesParentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRepliesLeft();
      }
    });
  }

  /**
   * Clears the target first, so a second call fails fast, then nulls the activity's view fields
   * and finally removes every click listener.
   */
  @Override
  public void unbind() {
    LeftSlideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImageView = null;
    target.userInviteText = null;
    target.repliesLeftText = null;
    target.giftCardLayoutView = null;
    target.editProfileView = null;
    target.parentView = null;
    target.completeProfileView = null;
    target.getVerifiedView = null;
    target.vipTextView = null;
    target.vipButtonView = null;
    target.parentBottomView = null;
    target.imageTop = null;

    // Listener removal dereferences each click field directly; the required lookups in the
    // constructor ensure they are non-null once binding has finished.
    profileImageViewClick.setOnClickListener(null);
    profileImageViewClick = null;
    giftCardClick.setOnClickListener(null);
    giftCardClick = null;
    editProfileClick.setOnClickListener(null);
    editProfileClick = null;
    completeProfileClick.setOnClickListener(null);
    completeProfileClick = null;
    getVerifiedClick.setOnClickListener(null);
    getVerifiedClick = null;
    loveStoriesClick.setOnClickListener(null);
    loveStoriesClick = null;
    recentlyPassedClick.setOnClickListener(null);
    recentlyPassedClick = null;
    yourLikesClick.setOnClickListener(null);
    yourLikesClick = null;
    preferencesClick.setOnClickListener(null);
    preferencesClick = null;
    helpCenterClick.setOnClickListener(null);
    helpCenterClick = null;
    backButtonClick.setOnClickListener(null);
    backButtonClick = null;
    instagramTextClick.setOnClickListener(null);
    instagramTextClick = null;
    askOutParentClick.setOnClickListener(null);
    askOutParentClick = null;
    vipBoxClick.setOnClickListener(null);
    vipBoxClick = null;
    repliesParentClick.setOnClickListener(null);
    repliesParentClick = null;
  }
}
