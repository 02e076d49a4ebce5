/*
 * Fills the DFHViewHolder's header text, sub-text and parent layout fields by id from the holder's
 * inflated item view, and clears them again in unbind(). The constructor runs when
 * ButterKnife.bind is called on the holder. A missing or wrongly typed view fails construction
 * with a message naming the field, and a second unbind() finds target null and throws.
 */
package com.dalvonex.app.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class HomeListAdapter$DFHViewHolder_ViewBinding implements Unbinder {
  public HomeListAdapter.DFHViewHolder target;

  public HomeListAdapter$DFHViewHolder_ViewBinding(HomeListAdapter.DFHViewHolder target,
      View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", TextView.class);
    target.subTextView = Utils.findRequiredViewAsType(source, R.id.sub_text, "field 'subTextView'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout_user, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeListAdapter.DFHViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.subTextView = null;
    target.parentLayout = null;
  }
}
