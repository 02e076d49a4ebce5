/*
 * Looks up the two shimmer placeholder frames by id in a progress row's item view and stores them
 * on its holder; unbind sets both fields and the holder reference back to null.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class YourLikesAdapter$ShowProgressViewHolder_ViewBinding implements Unbinder {
  public YourLikesAdapter.ShowProgressViewHolder target;

  @UiThread
  public YourLikesAdapter$ShowProgressViewHolder_ViewBinding(
      YourLikesAdapter.ShowProgressViewHolder target, View source) {
    this.target = target;

    // An optional lookup leaves the field null instead of throwing when the layout lacks that id.
    target.shimmerLayoutFirst = Utils.findOptionalViewAsType(source, R.id.shimmer_layout_first,
        "field 'shimmerLayoutFirst'", FrameLayout.class);
    target.shimmerLayoutSecond = Utils.findOptionalViewAsType(source, R.id.shimmer_layout_second,
        "field 'shimmerLayoutSecond'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    YourLikesAdapter.ShowProgressViewHolder target = this.target;
    // Unbinding twice throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmerLayoutFirst = null;
    target.shimmerLayoutSecond = null;
  }
}
