/*
 * Connects a user row holder's name label, photo and distance label to views found by id inside
 * its item view, and clears those fields and its own holder reference in unbind, which may run
 * only once per instance.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class YourLikesAdapter$YourLikesViewHolder_ViewBinding implements Unbinder {
  public YourLikesAdapter.YourLikesViewHolder target;

  @UiThread
  public YourLikesAdapter$YourLikesViewHolder_ViewBinding(YourLikesAdapter.YourLikesViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the library's error message if the view found is not a
    // TextView.
    target.nameAgeText = Utils.findOptionalViewAsType(source, R.id.user_name_text_label,
        "field 'nameAgeText'", TextView.class);
    target.profilePic = Utils.findOptionalViewAsType(source, R.id.user_profile_image, "field 'profilePic'", ImageView.class);
    target.distanceText = Utils.findOptionalViewAsType(source, R.id.user_place_text_label, "field 'distanceText'", TextView.class);
  }

  @Override
  public void unbind() {
    YourLikesAdapter.YourLikesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameAgeText = null;
    target.profilePic = null;
    target.distanceText = null;
  }
}
