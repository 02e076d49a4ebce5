/*
 * Gives a ShowShimmerHolder its two placeholder frame layouts by id. While the home list is
 * loading, the adapter sets both of their heights to its shimmer height. unbind() clears both
 * fields and the holder reference, and throws if it is called a second time.
 */
package com.dalvonex.app.home;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class HomeListAdapter$ShowShimmerHolder_ViewBinding implements Unbinder {
  public HomeListAdapter.ShowShimmerHolder target;

  public HomeListAdapter$ShowShimmerHolder_ViewBinding(HomeListAdapter.ShowShimmerHolder target,
      View source) {
    this.target = target;

    target.shimmerLayoutFirst = Utils.findRequiredViewAsType(source, R.id.shimmer_layout_first, "field 'shimmerLayoutFirst'", FrameLayout.class);
    target.shimmerLayoutSecond = Utils.findRequiredViewAsType(source, R.id.shimmer_layout_second, "field 'shimmerLayoutSecond'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeListAdapter.ShowShimmerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmerLayoutFirst = null;
    target.shimmerLayoutSecond = null;
  }
}
