/*
 * Attaches the title text and selector layout of one list row to a ListViewHolder, and detaches
 * them again on unbind. unbind throws IllegalStateException if called a second time, because the
 * first call clears the target reference.
 */
package com.dalvonex.app.application;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ListSelectorAdapterNew$ListViewHolder_ViewBinding implements Unbinder {
  public ListSelectorAdapterNew.ListViewHolder target;

  public ListSelectorAdapterNew$ListViewHolder_ViewBinding(ListSelectorAdapterNew.ListViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the row layout, or the lookup throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.text_label, "field 'tvTitle'", TextView.class);
    target.layoutSelector = Utils.findRequiredViewAsType(source, R.id.layout_selector, "field 'layoutSelector'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ListSelectorAdapterNew.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layoutSelector = null;
  }
}
