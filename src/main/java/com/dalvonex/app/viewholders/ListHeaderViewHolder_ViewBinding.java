/*
 * Fills and clears a ListHeaderViewHolder's four view fields. The lookups run in a different order
 * from the field declarations; that is harmless because each lookup is independent of the others.
 */
package com.dalvonex.app.viewholders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ListHeaderViewHolder_ViewBinding implements Unbinder {
  public ListHeaderViewHolder target;

  public ListHeaderViewHolder_ViewBinding(ListHeaderViewHolder target, View source) {
    this.target = target;

    // Each call throws IllegalStateException if the ID is missing under source or the view is not
    // of the given class.
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerTextView'", TextView.class);
    target.likeHeaderView = Utils.findRequiredViewAsType(source, R.id.like_header_view, "field 'likeHeaderView'", RelativeLayout.class);
    target.headerLikeTextView = Utils.findRequiredViewAsType(source, R.id.header_like_text, "field 'headerLikeTextView'", TextView.class);
    target.headerLikeSubTextView = Utils.findRequiredViewAsType(source, R.id.header_like_sub_text, "field 'headerLikeSubTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ListHeaderViewHolder target = this.target;
    // target is nulled on the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same four fields the constructor set.
    target.headerTextView = null;
    target.likeHeaderView = null;
    target.headerLikeTextView = null;
    target.headerLikeSubTextView = null;
  }
}
