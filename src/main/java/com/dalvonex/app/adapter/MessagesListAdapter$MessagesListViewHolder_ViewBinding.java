/*
 * Resolves the seven views of an ordinary conversation row, including the boost_connection frame,
 * and assigns them to a MessagesListViewHolder. unbind first clears its target and then nulls
 * every field it set, so a second call fails fast with IllegalStateException instead of repeating
 * the work. onBindViewHolder relies on these fields being filled before it touches them.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvonex.app.R;

public class MessagesListAdapter$MessagesListViewHolder_ViewBinding implements Unbinder {
  public MessagesListAdapter.MessagesListViewHolder target;

  public MessagesListAdapter$MessagesListViewHolder_ViewBinding(
      MessagesListAdapter.MessagesListViewHolder target, View source) {
    this.target = target;

    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profilePic'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameText'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'messageText'", TextView.class);
    target.messageRelativeParent = Utils.findRequiredViewAsType(source, R.id.message_relative_layout, "field 'messageRelativeParent'", ConstraintLayout.class);
    target.messageTurn = Utils.findRequiredViewAsType(source, R.id.turn_txt, "field 'messageTurn'", TextView.class);
    target.readIcon = Utils.findRequiredView(source, R.id.read_unread_icon, "field 'readIcon'");
    // boost_connection is the one id this binding requires that the hidden-row binding does not,
    // so the shared layout must contain it.
    target.boostConnection = Utils.findRequiredViewAsType(source, R.id.boost_connection, "field 'boostConnection'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MessagesListAdapter.MessagesListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row views be collected even while the holder object is still
    // referenced.
    target.profilePic = null;
    target.nameText = null;
    target.messageText = null;
    target.messageRelativeParent = null;
    target.messageTurn = null;
    target.readIcon = null;
    target.boostConnection = null;
  }
}
