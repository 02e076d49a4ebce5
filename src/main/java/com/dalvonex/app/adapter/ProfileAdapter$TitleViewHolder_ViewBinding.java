/*
 * Connects the six view fields of the profile adapter's title row holder to children of the row
 * view, and clears them again in unbind. The constructor looks up each id in the row and writes
 * the result straight into the holder's public fields. unbind may run only once, because it drops
 * the holder reference first and a second call throws.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ProfileAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  public ProfileAdapter.TitleViewHolder holder;

  public ProfileAdapter$TitleViewHolder_ViewBinding(ProfileAdapter.TitleViewHolder holder,
      View view) {
    this.holder = holder;

    // Each lookup throws if the id is missing from the row or the view is not of the requested
    // class; the quoted text names the field in that error message.
    holder.tvDesignation = Utils.findRequiredViewAsType(view, R.id.textViewDesignation, "field 'tvDesignation'", TextView.class);
    holder.tvCollege = Utils.findRequiredViewAsType(view, R.id.textViewCollege, "field 'tvCollege'", TextView.class);
    holder.userNameBelow = Utils.findRequiredViewAsType(view, R.id.user_name_text_below, "field 'userNameBelow'", TextView.class);
    holder.userAgeText = Utils.findRequiredViewAsType(view, R.id.user_age, "field 'userAgeText'", TextView.class);
    holder.userVerified = Utils.findRequiredViewAsType(view, R.id.user_verified, "field 'userVerified'", ImageView.class);
    holder.imageViewReport = Utils.findRequiredViewAsType(view, R.id.imageReport, "field 'imageViewReport'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfileAdapter.TitleViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.holder = null;
    holder.tvDesignation = null;
    holder.tvCollege = null;
    holder.userNameBelow = null;
    holder.userAgeText = null;
    holder.userVerified = null;
    holder.imageViewReport = null;
  }
}
