/*
 * Fills the five view fields of the profile-completion list row holder from the inflated row, and
 * releases them in unbind. Unlike the grid row binding, it also takes a divider view with id view,
 * fetched with the untyped lookup because a plain View needs no cast.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ProfileCompletionAdapter$ListViewHolder_ViewBinding implements Unbinder {
  public ProfileCompletionAdapter.ListViewHolder holder;

  public ProfileCompletionAdapter$ListViewHolder_ViewBinding(
      ProfileCompletionAdapter.ListViewHolder holder, View view) {
    this.holder = holder;

    holder.layoutComplete = Utils.findRequiredViewAsType(view, R.id.layout_complete, "field 'layoutComplete'", ConstraintLayout.class);
    holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'tvTitle'", TextView.class);
    holder.imageViewAdd = Utils.findRequiredViewAsType(view, R.id.add_images, "field 'imageViewAdd'", ImageView.class);
    holder.imageComplete = Utils.findRequiredViewAsType(view, R.id.complete_image, "field 'imageComplete'", ImageView.class);
    // findRequiredView returns the child as a plain View and throws if the id is absent, so the
    // list row layout must contain this divider.
    holder.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    ProfileCompletionAdapter.ListViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.holder = null;
    holder.layoutComplete = null;
    holder.tvTitle = null;
    holder.imageViewAdd = null;
    holder.imageComplete = null;
    holder.view = null;
  }
}
