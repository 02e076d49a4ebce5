/*
 * Looks up five views inside an empty-state row, stores them on an EmptyViewHolderMessages holder,
 * and lets unbind release them. Construction must come first, because unbind reads the stored
 * target. Once unbind has run the target is null, so any further unbind throws
 * IllegalStateException.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvonex.app.R;

public class MessagesListAdapter$EmptyViewHolderMessages_ViewBinding implements Unbinder {
  public MessagesListAdapter.EmptyViewHolderMessages target;

  public MessagesListAdapter$EmptyViewHolderMessages_ViewBinding(
      MessagesListAdapter.EmptyViewHolderMessages target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
    // from source or the view is not the given class.
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.invitation_title, "field 'titleText'", TextView.class);
    target.conciergeTitleView = Utils.findRequiredViewAsType(source, R.id.concierge_title, "field 'conciergeTitleView'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessagesListAdapter.EmptyViewHolderMessages target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyText = null;
    target.emptyImage = null;
    target.titleText = null;
    target.conciergeTitleView = null;
    target.headerView = null;
  }
}
