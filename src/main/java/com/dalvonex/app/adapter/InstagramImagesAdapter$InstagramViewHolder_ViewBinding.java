/*
 * Attaches the image_instagram view of a grid cell to its holder field and nulls it on unbind. The
 * lookup fails if that id is missing or is not an ImageView, and a second unbind throws.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class InstagramImagesAdapter$InstagramViewHolder_ViewBinding implements Unbinder {
  public InstagramImagesAdapter.InstagramViewHolder target;

  public InstagramImagesAdapter$InstagramViewHolder_ViewBinding(
      InstagramImagesAdapter.InstagramViewHolder target, View source) {
    this.target = target;

    target.imInstagram = Utils.findRequiredViewAsType(source, R.id.image_instagram, "field 'imInstagram'", ImageView.class);
  }

  @Override
  public void unbind() {
    InstagramImagesAdapter.InstagramViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imInstagram = null;
  }
}
