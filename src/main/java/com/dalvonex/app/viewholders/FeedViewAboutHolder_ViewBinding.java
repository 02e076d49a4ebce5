/*
 * Fills a FeedViewAboutHolder's four view fields from a row view and clears them on unbind. The
 * constructor looks up all views at once; unbind may be called only once.
 */
package com.dalvonex.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class FeedViewAboutHolder_ViewBinding implements Unbinder {
  public FeedViewAboutHolder target;

  public FeedViewAboutHolder_ViewBinding(FeedViewAboutHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its ID is missing under source or the view has
    // another type, so a layout without one of these views fails at bind time.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.city_text, "field 'cityText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.parent_layout_user = Utils.findRequiredViewAsType(source, R.id.parent_layout_user, "field 'parent_layout_user'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeedViewAboutHolder target = this.target;
    // A second unbind finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all four fields the constructor set, in the same set.
    target.nameText = null;
    target.cityText = null;
    target.imageView = null;
    target.parent_layout_user = null;
  }
}
