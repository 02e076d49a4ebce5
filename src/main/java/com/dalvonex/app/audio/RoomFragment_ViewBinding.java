/*
 * Connects a RoomFragment to the views of its inflated layout. The constructor resolves each
 * required view under the given root, casts it to the declared widget type and stores it in the
 * fragment's fields. It also wires nine clickable views to fragment methods through debouncing
 * listeners. Those nine views are kept in this object's own fields, so unbind can later detach
 * their listeners. The constructor must run once after the layout exists, and unbind at most once
 * after that; between the two, the fragment's view fields are non-null.
 */
package com.dalvonex.app.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.dalvonex.app.R;
import com.dd.ShadowLayout;
import com.github.ybq.android.spinkit.SpinKitView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
/**
 * Implements ButterKnife's Unbinder, so the fragment can release all of its views through a single
 * unbind call.
 */
public class RoomFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  public RoomFragment target;

  /**
   * Views that received a click listener, kept so that unbind can remove each listener. Views such
   * as settingsText carry only a handler, have no matching fragment field and are reachable only
   * here.
   */
  public View speakerAvatar;

  public View speakerSecondAvatar;

  public View indicatorSpeakerFirst;

  public View closeButton;

  public View goToInvites;

  public View settingsText;

  public View exitBelow;

  public View exitRoom;

  public View speakerTextBottom;

  /**
   * source is the root under which every id is looked up. Lookups run in declaration order, so the
   * first missing or mistyped id throws and leaves the later fields unset.
   */
  public RoomFragment_ViewBinding(final RoomFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView does not cast, so the same View can be kept untyped for listener cleanup
    // and also cast for the fragment. The description string names both the field and the click
    // method for error messages.
    view = Utils.findRequiredView(source, R.id.speaker_avatar, "field 'speakerAvatarView' and method 'speakerAvatarClicked'");
    // castView checks that the view is an ImageView and fails with the field description if the
    // layout declares another type.
    target.speakerAvatarView = Utils.castView(view, R.id.speaker_avatar, "field 'speakerAvatarView'", ImageView.class);
    speakerAvatar = view;
    // The anonymous listener captures the final target parameter, not this.target, so it keeps
    // calling the fragment until unbind removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakerAvatarClicked();
      }
    });
    // Same pattern as the first avatar: the second speaker's image is both a field and a click
    // target, and it forwards to goToProfile.
    view = Utils.findRequiredView(source, R.id.speaker_second_avatar, "field 'speakerSecondAvatarView' and method 'goToProfile'");
    target.speakerSecondAvatarView = Utils.castView(view, R.id.speaker_second_avatar, "field 'speakerSecondAvatarView'", ImageView.class);
    speakerSecondAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToProfile();
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // call and keeps no local reference. For these, unbind only has to clear the fragment field.
    target.linearLayoutParent = Utils.findRequiredViewAsType(source, R.id.linear_layout_parent, "field 'linearLayoutParent'", LinearLayout.class);
    target.iceBreakerParent = Utils.findRequiredViewAsType(source, R.id.ice_breaker_parent, "field 'iceBreakerParent'", LinearLayout.class);
    target.iceBreakerHeader = Utils.findRequiredViewAsType(source, R.id.ice_breaker_header, "field 'iceBreakerHeader'", TextView.class);
    target.iceBreakerAnswer = Utils.findRequiredViewAsType(source, R.id.ice_breaker_answer, "field 'iceBreakerAnswer'", TextView.class);
    target.speakerTextTop = Utils.findRequiredViewAsType(source, R.id.speaker_text_top, "field 'speakerTextTop'", TextView.class);
    target.speakerSecondTextTop = Utils.findRequiredViewAsType(source, R.id.speaker_second_text_top, "field 'speakerSecondTextTop'", TextView.class);
    target.roomTitleView = Utils.findRequiredViewAsType(source, R.id.room_title, "field 'roomTitleView'", TextView.class);
    target.numberOfListeners = Utils.findRequiredViewAsType(source, R.id.number_of_listeners, "field 'numberOfListeners'", TextView.class);
    target.numberOfWaiting = Utils.findRequiredViewAsType(source, R.id.number_of_waiting, "field 'numberOfWaiting'", TextView.class);
    // The first speaker's indicator is both a field and a click target forwarding to
    // indicatorSpeakingFirst. The second indicator, bound just below, has no handler.
    view = Utils.findRequiredView(source, R.id.indicator_speaker_first, "field 'indicatorSpeakerFirst' and method 'indicatorSpeakingFirst'");
    target.indicatorSpeakerFirst = Utils.castView(view, R.id.indicator_speaker_first, "field 'indicatorSpeakerFirst'", ImageView.class);
    indicatorSpeakerFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.indicatorSpeakingFirst();
      }
    });
    target.indicatorSpeakerSecond = Utils.findRequiredViewAsType(source, R.id.indicator_speaker_second, "field 'indicatorSpeakerSecond'", ImageView.class);
    target.buttonBottom = Utils.findRequiredViewAsType(source, R.id.button_bottom, "field 'buttonBottom'", LinearLayout.class);
    target.buttonBottomTextView = Utils.findRequiredViewAsType(source, R.id.button_bottom_text, "field 'buttonBottomTextView'", TextView.class);
    // close_button's field and its handler share the name closeButton: the fragment holds both a
    // LinearLayout field and a method with that name.
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'closeButton'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", LinearLayout.class);
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButton();
      }
    });
    target.settingsButton = Utils.findRequiredViewAsType(source, R.id.settings_button, "field 'settingsButton'", LinearLayout.class);
    target.matchTextView = Utils.findRequiredViewAsType(source, R.id.match_text, "field 'matchTextView'", TextView.class);
    target.buttonParentView = Utils.findRequiredViewAsType(source, R.id.button_parent, "field 'buttonParentView'", LinearLayout.class);
    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.timer_text, "field 'timerTextView'", TextView.class);
    target.passLeftView = Utils.findRequiredViewAsType(source, R.id.pass_left, "field 'passLeftView'", TextView.class);
    target.passRightView = Utils.findRequiredViewAsType(source, R.id.pass_right, "field 'passRightView'", TextView.class);
    target.imageParentView = Utils.findRequiredViewAsType(source, R.id.image_parent, "field 'imageParentView'", LinearLayout.class);
    target.speakerChangeParentView = Utils.findRequiredViewAsType(source, R.id.speaker_change_parent, "field 'speakerChangeParentView'", CardView.class);
    target.speakerChangeMessageView = Utils.findRequiredViewAsType(source, R.id.speaker_change_message, "field 'speakerChangeMessageView'", TextView.class);
    target.talkIconView = Utils.findRequiredViewAsType(source, R.id.talk_icon, "field 'talkIconView'", ImageView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.speakerAvatarWaiting = Utils.findRequiredViewAsType(source, R.id.speaker_avatar_waiting, "field 'speakerAvatarWaiting'", ImageView.class);
    target.joinRoomScreen = Utils.findRequiredViewAsType(source, R.id.join_room_screen, "field 'joinRoomScreen'", RelativeLayout.class);
    target.joinRoomScreenLinear = Utils.findRequiredViewAsType(source, R.id.join_room_screen_linear, "field 'joinRoomScreenLinear'", LinearLayout.class);
    target.joinScreenUserName = Utils.findRequiredViewAsType(source, R.id.join_user_name, "field 'joinScreenUserName'", TextView.class);
    target.joinRoomImageParent = Utils.findRequiredViewAsType(source, R.id.join_room_image, "field 'joinRoomImageParent'", RelativeLayout.class);
    // Widget types from outside the platform, SpinKitView here and ShadowLayout below, are checked
    // for type in the same way as platform views.
    target.joinProgressView = Utils.findRequiredViewAsType(source, R.id.progress_join_room, "field 'joinProgressView'", SpinKitView.class);
    target.roomInfoParentView = Utils.findRequiredViewAsType(source, R.id.room_info_parent, "field 'roomInfoParentView'", RelativeLayout.class);
    target.founderRoomLeftView = Utils.findRequiredViewAsType(source, R.id.founder_room_left, "field 'founderRoomLeftView'", ShadowLayout.class);
    target.founderRoomRightPass = Utils.findRequiredViewAsType(source, R.id.founder_room_right_pass, "field 'founderRoomRightPass'", TextView.class);
    target.founderRoomRightTimer = Utils.findRequiredViewAsType(source, R.id.founder_room_right_timer, "field 'founderRoomRightTimer'", TextView.class);
    target.founderRoomTextParent = Utils.findRequiredViewAsType(source, R.id.founder_room_middle_text_parent, "field 'founderRoomTextParent'", LinearLayout.class);
    target.founderRoomTextView = Utils.findRequiredViewAsType(source, R.id.founder_room_middle_text, "field 'founderRoomTextView'", TextView.class);
    // scrollView is the only id here written in camel case, and the lookup uses R.id.scrollView as
    // it stands.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // go_to_invites is cast to RelativeLayout for the fragment and also kept untyped here, so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.go_to_invites, "field 'goToInvites' and method 'goToInvites'");
    target.goToInvites = Utils.castView(view, R.id.go_to_invites, "field 'goToInvites'", RelativeLayout.class);
    goToInvites = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToInvites();
      }
    });
    target.founderRoomRightTimerParent = Utils.findRequiredViewAsType(source, R.id.founder_room_right_timer_parent, "field 'founderRoomRightTimerParent'", ShadowLayout.class);
    // settings_text, exit_below, exit_room and speaker_text_bottom are bound only to methods. The
    // fragment gets no field for them, and only this binding holds them.
    view = Utils.findRequiredView(source, R.id.settings_text, "method 'settingText'");
    settingsText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingText();
      }
    });
    // exit_below forwards to the same closeButton method as close_button, so tapping either view
    // leads to identical handling in the fragment.
    view = Utils.findRequiredView(source, R.id.exit_below, "method 'closeButton'");
    exitBelow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButton();
      }
    });
    // exit_room calls exitRoomClicked, which is a separate handler from closeButton.
    view = Utils.findRequiredView(source, R.id.exit_room, "method 'exitRoomClicked'");
    exitRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitRoomClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.speaker_text_bottom, "method 'speakerTextBottomClicked'");
    speakerTextBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakerTextBottomClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first, so the field can be nulled before the fragment's fields are
    // cleared through the local.
    RoomFragment target = this.target;
    if (target == null) {
      // A second unbind finds target already null and throws, so callers must unbind exactly once
      // per binding.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears every fragment field assigned in the constructor, including those for clickable
    // views, so the fragment holds no view references after unbinding.
    target.speakerAvatarView = null;
    target.speakerSecondAvatarView = null;
    target.linearLayoutParent = null;
    target.iceBreakerParent = null;
    target.iceBreakerHeader = null;
    target.iceBreakerAnswer = null;
    target.speakerTextTop = null;
    target.speakerSecondTextTop = null;
    target.roomTitleView = null;
    target.numberOfListeners = null;
    target.numberOfWaiting = null;
    target.indicatorSpeakerFirst = null;
    target.indicatorSpeakerSecond = null;
    target.buttonBottom = null;
    target.buttonBottomTextView = null;
    target.closeButton = null;
    target.settingsButton = null;
    target.matchTextView = null;
    target.buttonParentView = null;
    target.timerTextView = null;
    target.passLeftView = null;
    target.passRightView = null;
    target.imageParentView = null;
    target.speakerChangeParentView = null;
    target.speakerChangeMessageView = null;
    target.talkIconView = null;
    target.progressLayout = null;
    target.speakerAvatarWaiting = null;
    target.joinRoomScreen = null;
    target.joinRoomScreenLinear = null;
    target.joinScreenUserName = null;
    target.joinRoomImageParent = null;
    target.joinProgressView = null;
    target.roomInfoParentView = null;
    target.founderRoomLeftView = null;
    target.founderRoomRightPass = null;
    target.founderRoomRightTimer = null;
    target.founderRoomTextParent = null;
    target.founderRoomTextView = null;
    target.scrollView = null;
    target.goToInvites = null;
    target.founderRoomRightTimerParent = null;

    // Listeners are removed from the retained views before those views are dropped. Without this,
    // a view still referenced elsewhere would keep calling into the fragment.
    speakerAvatar.setOnClickListener(null);
    speakerAvatar = null;
    speakerSecondAvatar.setOnClickListener(null);
    speakerSecondAvatar = null;
    indicatorSpeakerFirst.setOnClickListener(null);
    indicatorSpeakerFirst = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    goToInvites.setOnClickListener(null);
    goToInvites = null;
    settingsText.setOnClickListener(null);
    settingsText = null;
    exitBelow.setOnClickListener(null);
    exitBelow = null;
    exitRoom.setOnClickListener(null);
    exitRoom = null;
    speakerTextBottom.setOnClickListener(null);
    speakerTextBottom = null;
  }
}
