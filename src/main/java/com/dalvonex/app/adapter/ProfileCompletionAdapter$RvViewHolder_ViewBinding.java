/*
 * Wires the four view fields of the profile-completion grid row holder to the inflated row and
 * clears them on unbind. The ids are the list row binding's minus the divider, so both row layouts
 * must share these four ids.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ProfileCompletionAdapter$RvViewHolder_ViewBinding implements Unbinder {
  public ProfileCompletionAdapter.RvViewHolder holder;

  public ProfileCompletionAdapter$RvViewHolder_ViewBinding(
      ProfileCompletionAdapter.RvViewHolder holder, View view) {
    this.holder = holder;

    // A missing id, or a view of another class, makes the lookup throw while the holder is being
    // built.
    holder.layoutComplete = Utils.findRequiredViewAsType(view, R.id.layout_complete, "field 'layoutComplete'", ConstraintLayout.class);
    holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'tvTitle'", TextView.class);
    holder.imageViewAdd = Utils.findRequiredViewAsType(view, R.id.add_images, "field 'imageViewAdd'", ImageView.class);
    holder.imageComplete = Utils.findRequiredViewAsType(view, R.id.complete_image, "field 'imageComplete'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfileCompletionAdapter.RvViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clearing the reference first means a repeated unbind hits the null check above and throws.
    this.holder = null;
    holder.layoutComplete = null;
    holder.tvTitle = null;
    holder.imageViewAdd = null;
    holder.imageComplete = null;
  }
}
