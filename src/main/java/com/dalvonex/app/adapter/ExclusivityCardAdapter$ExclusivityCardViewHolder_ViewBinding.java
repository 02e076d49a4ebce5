/*
 * Looks up the interaction and days text views in an exclusivity card and stores them on its
 * holder. unbind nulls both and throws if it is called a second time.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ExclusivityCardAdapter$ExclusivityCardViewHolder_ViewBinding implements Unbinder {
  public ExclusivityCardAdapter.ExclusivityCardViewHolder target;

  public ExclusivityCardAdapter$ExclusivityCardViewHolder_ViewBinding(
      ExclusivityCardAdapter.ExclusivityCardViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing from the card layout or names a
    // view that is not a TextView.
    target.interaction = Utils.findRequiredViewAsType(source, R.id.interaction, "field 'interaction'", TextView.class);
    target.days = Utils.findRequiredViewAsType(source, R.id.days, "field 'days'", TextView.class);
  }

  @Override
  public void unbind() {
    ExclusivityCardAdapter.ExclusivityCardViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.interaction = null;
    target.days = null;
  }
}
