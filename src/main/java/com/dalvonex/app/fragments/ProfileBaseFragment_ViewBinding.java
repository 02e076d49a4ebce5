/*
 * Copies views from an inflated layout into a ProfileBaseFragment's fields and routes six of them
 * to the fragment's click handlers. The constructor runs first: it looks up each id under source,
 * casts the view to the field's type and stores it on target. Where a click is bound, it also
 * keeps the untyped view in a field of this class and attaches a DebouncingOnClickListener.
 * unbind() undoes both: it nulls the fragment's fields, removes every listener this class attached
 * and drops the saved views. A second call to unbind() throws. Two handlers serve two views each:
 * likeIconClicked and onPassButtonClicked.
 */
package com.dalvonex.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class ProfileBaseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind() sets it to null, and a null value marks the
   * bindings as already cleared.
   */
  public ProfileBaseFragment target;

  /**
   * Saved views such as this one let unbind() remove the click listener after it has already
   * nulled the fragment's own field for the same view.
   */
  public View likeIconView;

  public View passButtonView;

  public View passButtonMatchesView;

  public View acceptInviteMatchesView;

  public View backButtonView;

  /**
   * The enable_discovery view has no field on the fragment, so this is the only reference through
   * which its listener can be removed.
   */
  public View enableDiscoveryView;

  /**
   * Each lookup passes a description naming the field and, where a click is bound, the handler
   * method, for use in Utils's messages.
   */
  public ProfileBaseFragment_ViewBinding(final ProfileBaseFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup finds the id under source and casts it to the given class;
    // ButterKnife's Utils raises an exception naming the description when the view is missing or
    // has the wrong type.
    target.profileRv = Utils.findRequiredViewAsType(source, R.id.profile_rv, "field 'profileRv'", RecyclerView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", TextView.class);
    target.verifiedIcon = Utils.findRequiredViewAsType(source, R.id.verified_icon, "field 'verifiedIcon'", ImageView.class);
    target.discoverUserNameText = Utils.findRequiredViewAsType(source, R.id.discover_user_name_text, "field 'discoverUserNameText'", TextView.class);
    target.discoverVerifiedIcon = Utils.findRequiredViewAsType(source, R.id.discover_verified_icon, "field 'discoverVerifiedIcon'", ImageView.class);
    target.imageFirstDemoParent = Utils.findRequiredViewAsType(source, R.id.image_first_parent_demo, "field 'imageFirstDemoParent'", ShimmerFrameLayout.class);
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmerLayout'", LinearLayout.class);
    // The view is found untyped first because the same instance is cast for the field and also
    // given the click listener below.
    view = Utils.findRequiredView(source, R.id.like_icon, "field 'likeIcon' and method 'likeIconClicked'");
    target.likeIcon = Utils.castView(view, R.id.like_icon, "field 'likeIcon'", ImageView.class);
    likeIconView = view;
    // The listener forwards to the fragment only through doClick, so clicks that the debouncing
    // base class filters out never reach likeIconClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.likeIconClicked(view);
      }
    });
    target.animationBackground = Utils.findRequiredViewAsType(source, R.id.animation_background, "field 'animationBackground'", ConstraintLayout.class);
    target.animationImage = Utils.findRequiredViewAsType(source, R.id.animation_image, "field 'animationImage'", ImageView.class);
    target.animationText = Utils.findRequiredViewAsType(source, R.id.animation_text, "field 'animationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pass_button, "field 'passButton' and method 'onPassButtonClicked'");
    target.passButton = Utils.castView(view, R.id.pass_button, "field 'passButton'", ImageView.class);
    passButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPassButtonClicked(view);
      }
    });
    // This view and pass_button share onPassButtonClicked; the clicked view is passed in, so the
    // handler can tell which one fired.
    view = Utils.findRequiredView(source, R.id.pass_button_matches, "field 'passButtonMatches' and method 'onPassButtonClicked'");
    target.passButtonMatches = Utils.castView(view, R.id.pass_button_matches, "field 'passButtonMatches'", ImageView.class);
    passButtonMatchesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPassButtonClicked(view);
      }
    });
    // Accepting an invite from the matches view goes to the same likeIconClicked handler as
    // like_icon.
    view = Utils.findRequiredView(source, R.id.accept_invite_matches, "field 'acceptInviteMatches' and method 'likeIconClicked'");
    target.acceptInviteMatches = Utils.castView(view, R.id.accept_invite_matches, "field 'acceptInviteMatches'", ImageView.class);
    acceptInviteMatchesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.likeIconClicked(view);
      }
    });
    // The back_button_image id is cast to FrameLayout, so the layout must declare it on a
    // FrameLayout; backPressed takes no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.back_button_image, "field 'backButtonFrame' and method 'backPressed'");
    target.backButtonFrame = Utils.castView(view, R.id.back_button_image, "field 'backButtonFrame'", FrameLayout.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backPressed();
      }
    });
    // The menu frame is only stored on the fragment; no click listener is attached to it here.
    target.menuButtonFrame = Utils.findRequiredViewAsType(source, R.id.menu_buttom_image, "field 'menuButtonFrame'", FrameLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerLayout'", ConstraintLayout.class);
    target.discoverHeaderLayout = Utils.findRequiredViewAsType(source, R.id.discover_header, "field 'discoverHeaderLayout'", ConstraintLayout.class);
    target.shimmerTitle = Utils.findRequiredViewAsType(source, R.id.shimmer_title, "field 'shimmerTitle'", TextView.class);
    target.deactivateView = Utils.findRequiredViewAsType(source, R.id.deactivated_view, "field 'deactivateView'", LinearLayout.class);
    target.emptyMatchesScreen = Utils.findRequiredViewAsType(source, R.id.empty_matches_screen, "field 'emptyMatchesScreen'", RelativeLayout.class);
    target.emptyInvitationScreen = Utils.findRequiredViewAsType(source, R.id.empty_invitations_view, "field 'emptyInvitationScreen'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'rootLayout'", RelativeLayout.class);
    target.inviteBottomButton = Utils.findRequiredViewAsType(source, R.id.invite_button_bottom, "field 'inviteBottomButton'", ConstraintLayout.class);
    target.outOfLikesView = Utils.findRequiredViewAsType(source, R.id.out_of_likes, "field 'outOfLikesView'", ConstraintLayout.class);
    target.userImageScrolling = Utils.findRequiredViewAsType(source, R.id.user_image_scrolling, "field 'userImageScrolling'", ImageView.class);
    target.userNameScrolling = Utils.findRequiredViewAsType(source, R.id.user_name_scrolling, "field 'userNameScrolling'", TextView.class);
    target.profileUnavailable = Utils.findRequiredViewAsType(source, R.id.profile_unavailable, "field 'profileUnavailable'", LinearLayout.class);
    target.unavailableMessage = Utils.findRequiredViewAsType(source, R.id.unavailable_message, "field 'unavailableMessage'", TextView.class);
    target.locationError = Utils.findRequiredViewAsType(source, R.id.location_view, "field 'locationError'", LinearLayout.class);
    target.btOpenSettings = Utils.findRequiredViewAsType(source, R.id.location_button, "field 'btOpenSettings'", Button.class);
    // Only a handler is bound for enable_discovery, so the description names just the method and
    // no fragment field is set.
    view = Utils.findRequiredView(source, R.id.enable_discovery, "method 'activateView'");
    enableDiscoveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.activateView();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local so its fields can still be cleared after this.target is set to
    // null below.
    ProfileBaseFragment target = this.target;
    // Guards against a second unbind(), which would otherwise null fields on nothing and clear
    // listeners on views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment holding no view from the layout after
    // unbind().
    target.profileRv = null;
    target.userNameText = null;
    target.verifiedIcon = null;
    target.discoverUserNameText = null;
    target.discoverVerifiedIcon = null;
    target.imageFirstDemoParent = null;
    target.shimmerLayout = null;
    target.likeIcon = null;
    target.animationBackground = null;
    target.animationImage = null;
    target.animationText = null;
    target.passButton = null;
    target.passButtonMatches = null;
    target.acceptInviteMatches = null;
    target.backButtonFrame = null;
    target.menuButtonFrame = null;
    target.headerLayout = null;
    target.discoverHeaderLayout = null;
    target.shimmerTitle = null;
    target.deactivateView = null;
    target.emptyMatchesScreen = null;
    target.emptyInvitationScreen = null;
    target.rootLayout = null;
    target.inviteBottomButton = null;
    target.outOfLikesView = null;
    target.userImageScrolling = null;
    target.userNameScrolling = null;
    target.profileUnavailable = null;
    target.unavailableMessage = null;
    target.locationError = null;
    target.btOpenSettings = null;

    // Each listener is an inner class holding target, so setting it to null stops the views from
    // keeping the fragment reachable.
    likeIconView.setOnClickListener(null);
    likeIconView = null;
    passButtonView.setOnClickListener(null);
    passButtonView = null;
    passButtonMatchesView.setOnClickListener(null);
    passButtonMatchesView = null;
    acceptInviteMatchesView.setOnClickListener(null);
    acceptInviteMatchesView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    enableDiscoveryView.setOnClickListener(null);
    enableDiscoveryView = null;
  }
}
