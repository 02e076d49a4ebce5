/*
 * Binds the views of one likes card. The constructor finds each required child view in the
 * inflated row by its id and writes it into the matching LikesViewHolder field. unbind sets every
 * one of those fields back to null and drops the holder.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class LikesViewAdapter$LikesViewHolder_ViewBinding implements Unbinder {
  public LikesViewAdapter.LikesViewHolder target;

  public LikesViewAdapter$LikesViewHolder_ViewBinding(LikesViewAdapter.LikesViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type,
    // so a layout change that drops or retypes one of these views fails as soon as the holder is
    // created.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.city_text, "field 'cityText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.top_image_parent, "field 'parentLayout'", RelativeLayout.class);
    target.passButton = Utils.findRequiredViewAsType(source, R.id.pass_button, "field 'passButton'", Button.class);
    target.connectButton = Utils.findRequiredViewAsType(source, R.id.connect_button, "field 'connectButton'", Button.class);
    // bottom_click_view is looked up without a type because its field is a plain View.
    target.bottom_click_view = Utils.findRequiredView(source, R.id.bottom_click_view, "field 'bottom_click_view'");
    target.image_parent_relative = Utils.findRequiredViewAsType(source, R.id.image_parent_relative, "field 'image_parent_relative'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_content, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LikesViewAdapter.LikesViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.cityText = null;
    target.imageView = null;
    target.parentLayout = null;
    target.passButton = null;
    target.connectButton = null;
    target.bottom_click_view = null;
    target.image_parent_relative = null;
    target.nestedScrollView = null;
    target.linearLayout = null;
  }
}
