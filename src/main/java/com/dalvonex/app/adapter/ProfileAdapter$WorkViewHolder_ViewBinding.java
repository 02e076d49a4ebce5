/*
 * Binds the work row holder's only field, a LinearLayout, to the row child with id
 * work_linear_layout, and nulls it again in unbind.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ProfileAdapter$WorkViewHolder_ViewBinding implements Unbinder {
  public ProfileAdapter.WorkViewHolder holder;

  public ProfileAdapter$WorkViewHolder_ViewBinding(ProfileAdapter.WorkViewHolder holder,
      View view) {
    this.holder = holder;

    holder.workLinearLayout = Utils.findRequiredViewAsType(view, R.id.work_linear_layout, "field 'workLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfileAdapter.WorkViewHolder holder = this.holder;
    // A second unbind finds the holder already null and throws, so each binding can be released
    // only once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.holder = null;
    holder.workLinearLayout = null;
  }
}
