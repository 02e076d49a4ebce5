/*
 * Binds the time and message text views of an admin notice row to ChatAdminViewHolder and clears
 * them on unbind; ButterKnife.bind in that holder's constructor creates it.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ChatAdapterRecyclerView$ChatAdminViewHolder_ViewBinding implements Unbinder {
  public ChatAdapterRecyclerView.ChatAdminViewHolder target;

  public ChatAdapterRecyclerView$ChatAdminViewHolder_ViewBinding(
      ChatAdapterRecyclerView.ChatAdminViewHolder target, View source) {
    this.target = target;

    // Both ids are required, so a layout missing either throws when the row is created.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapterRecyclerView.ChatAdminViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.messageView = null;
  }
}
