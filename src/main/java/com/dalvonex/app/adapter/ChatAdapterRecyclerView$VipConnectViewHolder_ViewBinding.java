/*
 * Binds the message text and outer layout of a VIP connect row to VipConnectViewHolder, and clears
 * them on unbind.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ChatAdapterRecyclerView$VipConnectViewHolder_ViewBinding implements Unbinder {
  public ChatAdapterRecyclerView.VipConnectViewHolder target;

  public ChatAdapterRecyclerView$VipConnectViewHolder_ViewBinding(ChatAdapterRecyclerView.VipConnectViewHolder target,
      View source) {
    this.target = target;

    target.vipMessageView = Utils.findRequiredViewAsType(source, R.id.vip_message, "field 'vipMessageView'", TextView.class);
    // The adapter sets this layout to GONE on every bind of a VIP connect row, so this lookup must
    // succeed.
    target.parent_linear_layout = Utils.findRequiredViewAsType(source, R.id.parent_linear_layout, "field 'parent_linear_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatAdapterRecyclerView.VipConnectViewHolder target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipMessageView = null;
    target.parent_linear_layout = null;
  }
}
