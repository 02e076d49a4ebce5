/*
 * Connects MenuFragment to its layout through ButterKnife. The constructor finds views in the
 * inflated source view and stores them in the fragment's fields. It also attaches debounced click
 * listeners that forward taps to fragment methods. Each view that gets a listener is also kept in
 * a field of this object, so unbind can later detach every listener and drop every reference.
 * Binding needs the layout to exist already, and unbind may run only once, because a second call
 * throws.
 */
package com.dalvonex.app.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import me.relex.circleindicator.CircleIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class MenuFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and the click calls. unbind sets it to null and also uses
   * that null to detect a repeated unbind.
   */
  public MenuFragment target;

  /**
   * This field and the view fields after it hold every view given a click listener, so unbind can
   * remove the listener. Each listener is an anonymous class that captures the fragment, so until
   * it is removed the view keeps a path back to the fragment.
   */
  public View viewProfilePic;

  public View viewVipBox;

  public View viewEditProfile;

  public View viewGetVerified;

  public View viewWorkWithUs;

  public View viewLoveStories;

  public View viewPublicProfile;

  public View viewRecentlyPassed;

  public View viewYourLikes;

  public View viewPreferences;

  public View viewHelpCenter;

  public View viewInstagramText;

  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookup: if the layout has no profile_image_view, the field stays null instead of
    // failing, so the fragment must null-check it.
    target.profileImageView = Utils.findOptionalViewAsType(source, R.id.profile_image_view, "field 'profileImageView'", ImageView.class);
    // Required lookup: a missing id throws, and the quoted description names the field and the
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.profile_pic, "field 'profileImage' and method 'imageClicked'");
    // Searching the found view for its own id returns that same view, so this step only casts it
    // to ImageView before storing it.
    target.profileImage = Utils.findRequiredViewAsType(view, R.id.profile_pic, "field 'profileImage'", ImageView.class);
    viewProfilePic = view;
    // The debouncing listener filters out rapid repeated taps, so one burst of taps runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // imageClicked is the only handler that receives the tapped view. profile_pic and
        // edit_profile both route here, so the argument is what separates the two sources.
        target.imageClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_box, "field 'vipBoxView' and method 'buyInviteClicked'");
    target.vipBoxView = Utils.findRequiredViewAsType(view, R.id.vip_box, "field 'vipBoxView'", RelativeLayout.class);
    viewVipBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyInviteClicked();
      }
    });
    // Like the other optional lookups below, a missing parent_layout leaves rootView null rather
    // than throwing.
    target.rootView = Utils.findOptionalViewAsType(source, R.id.parent_layout, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_profile, "field 'editProfileView' and method 'imageClicked'");
    target.editProfileView = Utils.findRequiredViewAsType(view, R.id.edit_profile, "field 'editProfileView'", LinearLayout.class);
    viewEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verified, "field 'getVerifiedView' and method 'getVerified'");
    target.getVerifiedView = Utils.findRequiredViewAsType(view, R.id.get_verified, "field 'getVerifiedView'", LinearLayout.class);
    viewGetVerified = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerified();
      }
    });
    view = Utils.findRequiredView(source, R.id.work_with_us, "field 'workWithUs' and method 'workWithUs'");
    target.workWithUs = Utils.findRequiredViewAsType(view, R.id.work_with_us, "field 'workWithUs'", LinearLayout.class);
    viewWorkWithUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workWithUs();
      }
    });
    // These optional bindings install no listener, so they get no view field here, and unbind only
    // nulls them on the fragment.
    target.vipTextView = Utils.findOptionalViewAsType(source, R.id.vip_message, "field 'vipTextView'", TextView.class);
    target.vipButtonView = Utils.findOptionalViewAsType(source, R.id.vip_button, "field 'vipButtonView'", TextView.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.parent, "field 'scrollView'", NestedScrollView.class);
    target.userName = Utils.findOptionalViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.profileCompleteProgress = Utils.findOptionalViewAsType(source, R.id.profile_complete_progress, "field 'profileCompleteProgress'", ProgressBar.class);
    target.profileCompleteText = Utils.findOptionalViewAsType(source, R.id.profile_complete_text, "field 'profileCompleteText'", TextView.class);
    target.paymentViewPager = Utils.findOptionalViewAsType(source, R.id.payment_view_layout, "field 'paymentViewPager'", ViewPager.class);
    target.circleIndicator = Utils.findOptionalViewAsType(source, R.id.circular_indicator, "field 'circleIndicator'", CircleIndicator.class);
    // From here on, views are bound only for clicks: the fragment gets no field, and only this
    // object keeps the view.
    view = Utils.findRequiredView(source, R.id.love_stories, "method 'loveStoriesClicked'");
    viewLoveStories = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loveStoriesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.public_profile, "method 'publicProfile'");
    viewPublicProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publicProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.recently_passed, "method 'recentlyPassed'");
    viewRecentlyPassed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recentlyPassed();
      }
    });
    view = Utils.findRequiredView(source, R.id.your_likes, "method 'yourLikesClicked'");
    viewYourLikes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yourLikesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.preferences, "method 'preferences'");
    viewPreferences = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preferences();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_center, "method 'helpCenterClicked'");
    viewHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpCenterClicked();
      }
    });
    // A tap on instagram_text calls feedbackClicked.
    view = Utils.findRequiredView(source, R.id.instagram_text, "method 'feedbackClicked'");
    viewInstagramText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first, so any later unbind hits the
    // exception below.
    MenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These lines drop the fragment's references to the bound views so they can be released once
    // the layout is gone.
    target.profileImageView = null;
    target.profileImage = null;
    target.vipBoxView = null;
    target.rootView = null;
    target.editProfileView = null;
    target.getVerifiedView = null;
    target.workWithUs = null;
    target.vipTextView = null;
    target.vipButtonView = null;
    target.scrollView = null;
    target.userName = null;
    target.profileCompleteProgress = null;
    target.profileCompleteText = null;
    target.paymentViewPager = null;
    target.circleIndicator = null;

    // Removing each listener cuts the link from the view back to the fragment held by the
    // anonymous listener class.
    viewProfilePic.setOnClickListener(null);
    viewProfilePic = null;
    viewVipBox.setOnClickListener(null);
    viewVipBox = null;
    viewEditProfile.setOnClickListener(null);
    viewEditProfile = null;
    viewGetVerified.setOnClickListener(null);
    viewGetVerified = null;
    viewWorkWithUs.setOnClickListener(null);
    viewWorkWithUs = null;
    viewLoveStories.setOnClickListener(null);
    viewLoveStories = null;
    viewPublicProfile.setOnClickListener(null);
    viewPublicProfile = null;
    viewRecentlyPassed.setOnClickListener(null);
    viewRecentlyPassed = null;
    viewYourLikes.setOnClickListener(null);
    viewYourLikes = null;
    viewPreferences.setOnClickListener(null);
    viewPreferences = null;
    viewHelpCenter.setOnClickListener(null);
    viewHelpCenter = null;
    viewInstagramText.setOnClickListener(null);
    viewInstagramText = null;
  }
}
