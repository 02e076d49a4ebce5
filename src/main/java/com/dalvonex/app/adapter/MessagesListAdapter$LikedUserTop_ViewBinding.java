/*
 * Binds the image, subtitle and sub-message views of a LikedUserTop holder from its row view and
 * drops them in unbind. Each lookup fails during construction if its id is missing.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvonex.app.R;

public class MessagesListAdapter$LikedUserTop_ViewBinding implements Unbinder {
  public MessagesListAdapter.LikedUserTop target;

  public MessagesListAdapter$LikedUserTop_ViewBinding(MessagesListAdapter.LikedUserTop target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.subTitleView = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitleView'", TextView.class);
    target.subMessageView = Utils.findRequiredViewAsType(source, R.id.sub_message, "field 'subMessageView'", TextView.class);
  }

  @Override
  public void unbind() {
    MessagesListAdapter.LikedUserTop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeat call reach the exception above instead of
    // touching the holder again.
    this.target = null;

    target.imageView = null;
    target.subTitleView = null;
    target.subMessageView = null;
  }
}
