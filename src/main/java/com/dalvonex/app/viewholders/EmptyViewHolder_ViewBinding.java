/*
 * Fills an EmptyViewHolder's four view fields from a row view and clears them again on unbind. The
 * constructor does all lookups at once, and unbind may run only once per binding.
 */
package com.dalvonex.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class EmptyViewHolder_ViewBinding implements Unbinder {
  public EmptyViewHolder target;

  public EmptyViewHolder_ViewBinding(EmptyViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if layout_empty is missing or is not a LinearLayout; the quoted
    // text names the field in that error.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyLayout'", LinearLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.invitation_title, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null until it is bound again.
    target.emptyLayout = null;
    target.emptyText = null;
    target.emptyImage = null;
    target.titleText = null;
  }
}
