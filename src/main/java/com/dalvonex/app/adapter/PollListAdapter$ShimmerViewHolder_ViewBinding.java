/*
 * Connects the shimmer holder's two placeholder blocks to their LinearLayout views by id; the poll
 * adapter later resizes these blocks to the card height. unbind releases both and clears target,
 * so only the first call succeeds and any later call throws an IllegalStateException.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class PollListAdapter$ShimmerViewHolder_ViewBinding implements Unbinder {
  public PollListAdapter.ShimmerViewHolder target;

  public PollListAdapter$ShimmerViewHolder_ViewBinding(PollListAdapter.ShimmerViewHolder target,
      View source) {
    this.target = target;

    target.shimmerLayoutFirst = Utils.findRequiredViewAsType(source, R.id.shimmer_layout_first, "field 'shimmerLayoutFirst'", LinearLayout.class);
    target.shimmerLayoutSecond = Utils.findRequiredViewAsType(source, R.id.shimmer_layout_second, "field 'shimmerLayoutSecond'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PollListAdapter.ShimmerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmerLayoutFirst = null;
    target.shimmerLayoutSecond = null;
  }
}
