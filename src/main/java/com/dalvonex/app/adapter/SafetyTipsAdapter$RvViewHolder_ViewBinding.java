/*
 * Binds the safety tip row holder's title, message and icon views to the row's children by id, and
 * clears them when unbind is called. A second unbind throws because the holder reference is
 * already null.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class SafetyTipsAdapter$RvViewHolder_ViewBinding implements Unbinder {
  public SafetyTipsAdapter.RvViewHolder holder;

  public SafetyTipsAdapter$RvViewHolder_ViewBinding(SafetyTipsAdapter.RvViewHolder holder,
      View view) {
    this.holder = holder;

    // A missing id, or a view of a different class in the row layout, throws here when the holder
    // is created.
    holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.textview_safety_title, "field 'tvTitle'", TextView.class);
    holder.tvMessage = Utils.findRequiredViewAsType(view, R.id.textview_safety_message, "field 'tvMessage'", TextView.class);
    holder.imSafety = Utils.findRequiredViewAsType(view, R.id.image_safety, "field 'imSafety'", ImageView.class);
  }

  @Override
  public void unbind() {
    SafetyTipsAdapter.RvViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.holder = null;
    holder.tvTitle = null;
    holder.tvMessage = null;
    holder.imSafety = null;
  }
}
