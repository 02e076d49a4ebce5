/*
 * Binds the single message text view of ChatMessageBottomOldViewHolder and clears it on unbind.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ChatAdapterRecyclerView$ChatMessageBottomOldViewHolder_ViewBinding implements Unbinder {
  public ChatAdapterRecyclerView.ChatMessageBottomOldViewHolder target;

  public ChatAdapterRecyclerView$ChatMessageBottomOldViewHolder_ViewBinding(
      ChatAdapterRecyclerView.ChatMessageBottomOldViewHolder target, View source) {
    this.target = target;

    // R.id.message is an id several row layouts use; it is searched only inside this row's own
    // view, so the shared id does not clash.
    target.messageBottomOld = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageBottomOld'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapterRecyclerView.ChatMessageBottomOldViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageBottomOld = null;
  }
}
