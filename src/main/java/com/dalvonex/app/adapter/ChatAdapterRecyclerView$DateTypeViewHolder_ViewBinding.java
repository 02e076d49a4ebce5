/*
 * Binds the date text view that date rows and server notice rows share to DateTypeViewHolder, and
 * clears it on unbind.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ChatAdapterRecyclerView$DateTypeViewHolder_ViewBinding implements Unbinder {
  public ChatAdapterRecyclerView.DateTypeViewHolder target;

  public ChatAdapterRecyclerView$DateTypeViewHolder_ViewBinding(ChatAdapterRecyclerView.DateTypeViewHolder target,
      View source) {
    this.target = target;

    // Both layouts inflated for this holder must contain R.id.date, or creating the row throws.
    target.dateType = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateType'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapterRecyclerView.DateTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateType = null;
  }
}
