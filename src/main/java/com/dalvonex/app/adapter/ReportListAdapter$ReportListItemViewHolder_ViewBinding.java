/*
 * Attaches the four view fields of a report option row holder to the row's children: the label,
 * the selected image, the unselected frame and the separator. unbind releases them.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ReportListAdapter$ReportListItemViewHolder_ViewBinding implements Unbinder {
  public ReportListAdapter.ReportListItemViewHolder holder;

  public ReportListAdapter$ReportListItemViewHolder_ViewBinding(
      ReportListAdapter.ReportListItemViewHolder holder, View view) {
    this.holder = holder;

    holder.textLabel = Utils.findRequiredViewAsType(view, R.id.text_label, "field 'textLabel'", TextView.class);
    holder.selectedImage = Utils.findRequiredViewAsType(view, R.id.selected_image, "field 'selectedImage'", ImageView.class);
    // The field frameLayout is bound to the id unselected_view; the adapter shows either it or
    // selectedImage to mark whether the option is chosen.
    holder.frameLayout = Utils.findRequiredViewAsType(view, R.id.unselected_view, "field 'frameLayout'", FrameLayout.class);
    // Untyped lookup, since the separator is kept as a plain View.
    holder.seperator = Utils.findRequiredView(view, R.id.seperator, "field 'seperator'");
  }

  @Override
  public void unbind() {
    ReportListAdapter.ReportListItemViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.holder = null;
    holder.textLabel = null;
    holder.selectedImage = null;
    holder.frameLayout = null;
    holder.seperator = null;
  }
}
