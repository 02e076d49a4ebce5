/*
 * Fills a FeedViewHolder's six view fields from a row view and clears them on unbind. All lookups
 * happen in the constructor, so a missing or mistyped view fails when the holder is created;
 * unbind may run only once.
 */
package com.dalvonex.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class FeedViewHolder_ViewBinding implements Unbinder {
  public FeedViewHolder target;

  public FeedViewHolder_ViewBinding(FeedViewHolder target, View source) {
    this.target = target;

    target.profilePic = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'profilePic'", ImageView.class);
    // nameAgeText comes from user_name_text_label and, on the next line, distance from
    // user_place_text_label; the field names differ from the IDs, so keep this pairing when
    // renaming either.
    target.nameAgeText = Utils.findRequiredViewAsType(source, R.id.user_name_text_label, "field 'nameAgeText'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.user_place_text_label, "field 'distance'", TextView.class);
    // Each call throws IllegalStateException if the ID is absent under source or the view is not
    // of the given class.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout_user, "field 'parentLayout'", RelativeLayout.class);
    target.dateRequestIconView = Utils.findRequiredViewAsType(source, R.id.date_request_icon, "field 'dateRequestIconView'", ImageView.class);
    target.gradientBottom = Utils.findRequiredViewAsType(source, R.id.feed_bottom, "field 'gradientBottom'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same six fields the constructor set.
    target.profilePic = null;
    target.nameAgeText = null;
    target.distance = null;
    target.parentLayout = null;
    target.dateRequestIconView = null;
    target.gradientBottom = null;
  }
}
