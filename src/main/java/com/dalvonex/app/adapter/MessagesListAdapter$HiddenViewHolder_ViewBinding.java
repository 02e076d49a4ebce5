/*
 * Stores the arrow, spacer, message text and count title of a hidden-section header row on a
 * HiddenViewHolder, and clears them again in unbind. The holder's fields hold views only between
 * construction and the single allowed unbind call.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvonex.app.R;

public class MessagesListAdapter$HiddenViewHolder_ViewBinding implements Unbinder {
  public MessagesListAdapter.HiddenViewHolder target;

  public MessagesListAdapter$HiddenViewHolder_ViewBinding(MessagesListAdapter.HiddenViewHolder target,
      View source) {
    this.target = target;

    target.hiddenArrow = Utils.findRequiredViewAsType(source, R.id.hidden_arrow, "field 'hiddenArrow'", ImageView.class);
    // hiddenSpace is fetched with findRequiredView rather than the typed form, so any View class
    // is accepted for this id.
    target.hiddenSpace = Utils.findRequiredView(source, R.id.hidden_space, "field 'hiddenSpace'");
    target.hiddenTextMessage = Utils.findRequiredViewAsType(source, R.id.hidden_text_message, "field 'hiddenTextMessage'", TextView.class);
    target.hiddenTitle = Utils.findRequiredViewAsType(source, R.id.total_hidden, "field 'hiddenTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MessagesListAdapter.HiddenViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hiddenArrow = null;
    target.hiddenSpace = null;
    target.hiddenTextMessage = null;
    target.hiddenTitle = null;
  }
}
