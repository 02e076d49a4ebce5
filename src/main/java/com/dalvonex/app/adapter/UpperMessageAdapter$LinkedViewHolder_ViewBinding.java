/*
 * Wires the avatar, name label, lock image and read marker of a LinkedViewHolder from its item
 * view, and clears them again on unbind, where a second call throws IllegalStateException.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class UpperMessageAdapter$LinkedViewHolder_ViewBinding implements Unbinder {
  public UpperMessageAdapter.LinkedViewHolder target;

  public UpperMessageAdapter$LinkedViewHolder_ViewBinding(UpperMessageAdapter.LinkedViewHolder target,
      View source) {
    this.target = target;

    target.userImageView = Utils.findRequiredViewAsType(source, R.id.user_image_view, "field 'userImageView'", ImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name_text_label, "field 'userNameTextView'", TextView.class);
    target.lockImage = Utils.findRequiredViewAsType(source, R.id.lock_image, "field 'lockImage'", ImageView.class);
    // The read marker is fetched as a plain View with no cast, matching the holder field's
    // declared type.
    target.readUnread = Utils.findRequiredView(source, R.id.read_unread_icon, "field 'readUnread'");
  }

  @Override
  public void unbind() {
    UpperMessageAdapter.LinkedViewHolder target = this.target;
    // Clearing target first lets only the first unbind succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImageView = null;
    target.userNameTextView = null;
    target.lockImage = null;
    target.readUnread = null;
  }
}
