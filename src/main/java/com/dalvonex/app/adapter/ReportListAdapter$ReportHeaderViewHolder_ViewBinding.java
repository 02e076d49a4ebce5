/*
 * Binds the report list header holder's icon, title and message views from the header row, and
 * clears them in unbind.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ReportListAdapter$ReportHeaderViewHolder_ViewBinding implements Unbinder {
  public ReportListAdapter.ReportHeaderViewHolder holder;

  public ReportListAdapter$ReportHeaderViewHolder_ViewBinding(
      ReportListAdapter.ReportHeaderViewHolder holder, View view) {
    this.holder = holder;

    // The header layout must supply all three ids; a missing one, or a view of another class,
    // makes the lookup throw as the header holder is constructed.
    holder.reportIcon = Utils.findRequiredViewAsType(view, R.id.report_icon, "field 'reportIcon'", ImageView.class);
    holder.titleView = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleView'", TextView.class);
    holder.messageView = Utils.findRequiredViewAsType(view, R.id.message, "field 'messageView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportListAdapter.ReportHeaderViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.holder = null;
    holder.reportIcon = null;
    holder.titleView = null;
    holder.messageView = null;
  }
}
