/*
 * Wires the six views of a LikesViewHolder from its item view and releases them on unbind. The
 * constructor finds each view by id in source and assigns it, cast to its type, to the matching
 * holder field. unbind drops the target first, then nulls each field.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class UpperMessageAdapter$LikesViewHolder_ViewBinding implements Unbinder {
  public UpperMessageAdapter.LikesViewHolder target;

  public UpperMessageAdapter$LikesViewHolder_ViewBinding(UpperMessageAdapter.LikesViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field, so the error raised for an id missing from source's
    // layout says which binding failed.
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.user_image_view, "field 'userImageView'", ImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name_text_label, "field 'userNameTextView'", TextView.class);
    target.parentRing = Utils.findRequiredViewAsType(source, R.id.parent_ring, "field 'parentRing'", RelativeLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.circleTextParent = Utils.findRequiredViewAsType(source, R.id.circle_text_parent, "field 'circleTextParent'", FrameLayout.class);
    target.circleTextView = Utils.findRequiredViewAsType(source, R.id.circle_text, "field 'circleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    UpperMessageAdapter.LikesViewHolder target = this.target;
    // target serves as the bound flag: clearing it before the fields means a second unbind throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImageView = null;
    target.userNameTextView = null;
    target.parentRing = null;
    target.parentLayout = null;
    target.circleTextParent = null;
    target.circleTextView = null;
  }
}
