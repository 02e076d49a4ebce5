/*
 * Connects each view field of the photo slot holder to its child view in the inflated item layout,
 * and clears those fields again on unbind. The constructor runs one required lookup per field and
 * passes the field name as the text for the lookup's failure message. unbind may run only once per
 * binding: the first call nulls target, so a second call throws.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class PhotoListAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks this binding as already cleared.
   */
  public PhotoListAdapter.PhotoViewHolder target;

  public PhotoListAdapter$PhotoViewHolder_ViewBinding(PhotoListAdapter.PhotoViewHolder target,
      View source) {
    this.target = target;

    target.addImage = Utils.findRequiredViewAsType(source, R.id.addimage_btn, "field 'addImage'", ImageButton.class);
    target.removeImage = Utils.findRequiredViewAsType(source, R.id.removeimage_btn, "field 'removeImage'", ImageButton.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", ConstraintLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.promptAdded = Utils.findRequiredViewAsType(source, R.id.prompt_added, "field 'promptAdded'", TextView.class);
    target.selectPrompt = Utils.findRequiredViewAsType(source, R.id.select_prompt, "field 'selectPrompt'", TextView.class);
    target.addPhoto = Utils.findRequiredViewAsType(source, R.id.add_photo, "field 'addPhoto'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoListAdapter.PhotoViewHolder target = this.target;
    // This null check is what makes a repeated unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is copied to a local and the field is nulled before the views are cleared, so the
    // binding lets go of the holder while the holder itself lives on.
    this.target = null;

    target.addImage = null;
    target.removeImage = null;
    target.imageView = null;
    target.parentLayout = null;
    target.progressBar = null;
    target.promptAdded = null;
    target.selectPrompt = null;
    target.addPhoto = null;
  }
}
