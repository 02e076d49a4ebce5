/*
 * Binds the liked badge, outer layout and message text of a bottom message row to
 * ChatMessageBottomViewHolder, and clears them on unbind.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ChatAdapterRecyclerView$ChatMessageBottomViewHolder_ViewBinding implements Unbinder {
  public ChatAdapterRecyclerView.ChatMessageBottomViewHolder target;

  public ChatAdapterRecyclerView$ChatMessageBottomViewHolder_ViewBinding(
      ChatAdapterRecyclerView.ChatMessageBottomViewHolder target, View source) {
    this.target = target;

    // The adapter shows layoutLiked instead of the text when the content is "Liked", so both views
    // must be present; a missing id throws when the row is created.
    target.layoutLiked = Utils.findRequiredViewAsType(source, R.id.layout_liked, "field 'layoutLiked'", LinearLayout.class);
    target.layoutMessageBottom = Utils.findRequiredViewAsType(source, R.id.layoutChatMessageBottom, "field 'layoutMessageBottom'", ConstraintLayout.class);
    target.messageBottom = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapterRecyclerView.ChatMessageBottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.layoutLiked = null;
    target.layoutMessageBottom = null;
    target.messageBottom = null;
  }
}
