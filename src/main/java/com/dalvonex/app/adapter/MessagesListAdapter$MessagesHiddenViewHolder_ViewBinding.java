/*
 * Fills the six view fields of a MessagesHiddenViewHolder from a row inflated from the same layout
 * as ordinary conversation rows, then releases them in unbind. It binds the same ids as the
 * conversation-row binding except boost_connection, so that view stays unreferenced in hidden
 * rows. Lookups run in constructor order and stop at the first missing or mistyped id.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvonex.app.R;

public class MessagesListAdapter$MessagesHiddenViewHolder_ViewBinding implements Unbinder {
  public MessagesListAdapter.MessagesHiddenViewHolder target;

  public MessagesListAdapter$MessagesHiddenViewHolder_ViewBinding(
      MessagesListAdapter.MessagesHiddenViewHolder target, View source) {
    this.target = target;

    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profilePic'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameText'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'messageText'", TextView.class);
    target.messageRelativeParent = Utils.findRequiredViewAsType(source, R.id.message_relative_layout, "field 'messageRelativeParent'", ConstraintLayout.class);
    target.messageTurn = Utils.findRequiredViewAsType(source, R.id.turn_txt, "field 'messageTurn'", TextView.class);
    // readIcon is untyped, matching the plain View field it fills.
    target.readIcon = Utils.findRequiredView(source, R.id.read_unread_icon, "field 'readIcon'");
  }

  @Override
  public void unbind() {
    MessagesListAdapter.MessagesHiddenViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilePic = null;
    target.nameText = null;
    target.messageText = null;
    target.messageRelativeParent = null;
    target.messageTurn = null;
    target.readIcon = null;
  }
}
