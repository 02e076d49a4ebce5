/*
 * Binds the one text view of ChatMessageTopOldViewHolder and clears it on unbind.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ChatAdapterRecyclerView$ChatMessageTopOldViewHolder_ViewBinding implements Unbinder {
  public ChatAdapterRecyclerView.ChatMessageTopOldViewHolder target;

  public ChatAdapterRecyclerView$ChatMessageTopOldViewHolder_ViewBinding(
      ChatAdapterRecyclerView.ChatMessageTopOldViewHolder target, View source) {
    this.target = target;

    // The adapter caps this view's width at three quarters of the screen on every bind; a missing
    // R.id.message throws when the row is created.
    target.messageTopOld = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTopOld'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapterRecyclerView.ChatMessageTopOldViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTopOld = null;
  }
}
