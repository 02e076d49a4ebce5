/*
 * Binds the liked badge, outer layout and message text of a top message row to
 * ChatMessageTopViewHolder, and nulls them on unbind.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ChatAdapterRecyclerView$ChatMessageTopViewHolder_ViewBinding implements Unbinder {
  public ChatAdapterRecyclerView.ChatMessageTopViewHolder target;

  public ChatAdapterRecyclerView$ChatMessageTopViewHolder_ViewBinding(
      ChatAdapterRecyclerView.ChatMessageTopViewHolder target, View source) {
    this.target = target;

    // These are the same ids the bottom row layout uses. Each lookup searches only this row's
    // view, so sharing layout_liked and message between layouts works.
    target.layoutLiked = Utils.findRequiredViewAsType(source, R.id.layout_liked, "field 'layoutLiked'", LinearLayout.class);
    target.layoutMessageTop = Utils.findRequiredViewAsType(source, R.id.layoutChatMessageTop, "field 'layoutMessageTop'", ConstraintLayout.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapterRecyclerView.ChatMessageTopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws.
    this.target = null;

    target.layoutLiked = null;
    target.layoutMessageTop = null;
    target.messageView = null;
  }
}
