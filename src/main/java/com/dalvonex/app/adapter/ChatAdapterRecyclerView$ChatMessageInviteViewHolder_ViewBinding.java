/*
 * Binds the card, question, answer and optional comment views of an invite row to
 * ChatMessageInviteViewHolder, and clears them on unbind.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ChatAdapterRecyclerView$ChatMessageInviteViewHolder_ViewBinding implements Unbinder {
  public ChatAdapterRecyclerView.ChatMessageInviteViewHolder target;

  public ChatAdapterRecyclerView$ChatMessageInviteViewHolder_ViewBinding(
      ChatAdapterRecyclerView.ChatMessageInviteViewHolder target, View source) {
    this.target = target;

    target.layoutInvite = Utils.findRequiredViewAsType(source, R.id.layout_invite, "field 'layoutInvite'", LinearLayout.class);
    // All four ids are required. The adapter fills the question and answer on every bind and hides
    // the comment when it is empty, so none of these lookups may fail.
    target.tvInviteQuestion = Utils.findRequiredViewAsType(source, R.id.tv_invite_question, "field 'tvInviteQuestion'", TextView.class);
    target.tvInviteAnswer = Utils.findRequiredViewAsType(source, R.id.tv_invite_answer, "field 'tvInviteAnswer'", TextView.class);
    target.tvInviteComment = Utils.findRequiredViewAsType(source, R.id.tv_invite_comment, "field 'tvInviteComment'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapterRecyclerView.ChatMessageInviteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbinding a second time throws, because target is already null.
    this.target = null;

    target.layoutInvite = null;
    target.tvInviteQuestion = null;
    target.tvInviteAnswer = null;
    target.tvInviteComment = null;
  }
}
