/*
 * Links the report list's footer holder to its submit button and comment box, and nulls both on
 * unbind. The adapter reads the box's text when the button is tapped, so both fields must be bound
 * before the footer is shown.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ReportListAdapter$ReportBottomViewHolder_ViewBinding implements Unbinder {
  public ReportListAdapter.ReportBottomViewHolder holder;

  public ReportListAdapter$ReportBottomViewHolder_ViewBinding(
      ReportListAdapter.ReportBottomViewHolder holder, View view) {
    this.holder = holder;

    holder.buttonView = Utils.findRequiredViewAsType(view, R.id.button, "field 'buttonView'", Button.class);
    holder.editText = Utils.findRequiredViewAsType(view, R.id.edit_text, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    ReportListAdapter.ReportBottomViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.holder = null;
    holder.buttonView = null;
    holder.editText = null;
  }
}
