/*
 * Wires FacebookFeedActivity's view fields and back button to the inflated layout, and clears them
 * again on unbind. The one-argument constructor binds against the activity window's decor view.
 * The two-argument one assigns every field from its layout id, using a required lookup for all but
 * the mutual-friends line view, and routes back-button taps to backButton. unbind can run once: it
 * nulls every field, removes the back-button listener and forgets the target.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class FacebookFeedActivity_ViewBinding implements Unbinder {
  public FacebookFeedActivity target;

  public View backButtonView;

  public FacebookFeedActivity_ViewBinding(FacebookFeedActivity target) {
    // The decor view is searched, so the activity must have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FacebookFeedActivity_ViewBinding(final FacebookFeedActivity target, View source) {
    // The target is stored before the lookups so that unbind later clears the same activity.
    this.target = target;

    View view;
    // Required lookups fail with the quoted description when the id is absent or points to a view
    // of another type, so the layout and the field types must agree.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.profilePhotosParent = Utils.findRequiredViewAsType(source, R.id.profile_photos_parent, "field 'profilePhotosParent'", LinearLayout.class);
    target.pageLikesParent = Utils.findRequiredViewAsType(source, R.id.page_likes_parent, "field 'pageLikesParent'", LinearLayout.class);
    target.postsParent = Utils.findRequiredViewAsType(source, R.id.posts_parent, "field 'postsParent'", LinearLayout.class);
    target.profileLinearLayout = Utils.findRequiredViewAsType(source, R.id.profile_photos_linear_layout, "field 'profileLinearLayout'", LinearLayout.class);
    target.postsLinearLayout = Utils.findRequiredViewAsType(source, R.id.posts_linear_layout, "field 'postsLinearLayout'", LinearLayout.class);
    target.pageLikeLinearLayout = Utils.findRequiredViewAsType(source, R.id.page_likes_linear_layout, "field 'pageLikeLinearLayout'", LinearLayout.class);
    target.pageLikeLinearLayoutTwo = Utils.findRequiredViewAsType(source, R.id.page_likes_linear_layout_two, "field 'pageLikeLinearLayoutTwo'", LinearLayout.class);
    target.facebookSwitch = Utils.findRequiredViewAsType(source, R.id.view_facebook_switch, "field 'facebookSwitch'", SwitchCompat.class);
    target.facebookContentLayout = Utils.findRequiredViewAsType(source, R.id.facebook_content_layout, "field 'facebookContentLayout'", RelativeLayout.class);
    target.headingParent = Utils.findRequiredViewAsType(source, R.id.heading_parent, "field 'headingParent'", RelativeLayout.class);
    target.mutualFriendsHorizontalView = Utils.findRequiredViewAsType(source, R.id.mutual_friends_horizontal_view, "field 'mutualFriendsHorizontalView'", HorizontalScrollView.class);
    target.mutualFriendsHeading = Utils.findRequiredViewAsType(source, R.id.textView_mutual_friends, "field 'mutualFriendsHeading'", TextView.class);
    // Looked up without the required check, so an absent view leaves the field null instead of
    // failing here.
    target.mutualFriendsLineView = source.findViewById(R.id.mutual_friends_line_view);
    target.mutualFriendsContainer = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_mutual_friends, "field 'mutualFriendsContainer'", LinearLayout.class);
    view = source.findViewById(R.id.back_button);
    backButtonView = view;
    // The debouncing listener filters rapid repeat taps; a tap calls backButton, which leaves
    // through onBackPressed and its slide-out animation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backButton();
      }
    });
  }

  @Override
  public void unbind() {
    FacebookFeedActivity target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null, including the optional line view.
    target.nameText = null;
    target.progressBar = null;
    target.nestedScrollView = null;
    target.profilePhotosParent = null;
    target.pageLikesParent = null;
    target.postsParent = null;
    target.profileLinearLayout = null;
    target.postsLinearLayout = null;
    target.pageLikeLinearLayout = null;
    target.pageLikeLinearLayoutTwo = null;
    target.facebookSwitch = null;
    target.facebookContentLayout = null;
    target.headingParent = null;
    target.mutualFriendsHorizontalView = null;
    target.mutualFriendsHeading = null;
    target.mutualFriendsLineView = null;
    target.mutualFriendsContainer = null;

    // Removing the listener drops the click callback's hold on the activity once bindings are
    // cleared.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
