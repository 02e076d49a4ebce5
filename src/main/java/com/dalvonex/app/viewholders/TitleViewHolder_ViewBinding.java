package com.dalvonex.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
/**
 * Fills a TitleViewHolder's seven view fields from a row view and clears them on unbind. All
 * lookups happen in the constructor, so a layout missing one of these IDs fails when the holder is
 * created; unbind may run only once per binding.
 */
public class TitleViewHolder_ViewBinding implements Unbinder {
  public TitleViewHolder target;

  public TitleViewHolder_ViewBinding(TitleViewHolder target, View source) {
    this.target = target;

    // Each call throws IllegalStateException if the ID is missing under source or the view is not
    // of the given class; the quoted text names the field in that error.
    target.tvMiniIcon = Utils.findRequiredViewAsType(source, R.id.tvMiniIcon, "field 'tvMiniIcon'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // header_parent must be a ConstraintLayout, while header on the last lookup must be a
    // LinearLayout.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_parent, "field 'headerLayout'", ConstraintLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.subTitleView = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitleView'", TextView.class);
    target.subMessageView = Utils.findRequiredViewAsType(source, R.id.sub_message, "field 'subMessageView'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TitleViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same seven fields the constructor set.
    target.tvMiniIcon = null;
    target.titleText = null;
    target.headerLayout = null;
    target.imageView = null;
    target.subTitleView = null;
    target.subMessageView = null;
    target.headerView = null;
  }
}
