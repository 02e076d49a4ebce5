/*
 * Finds the layout, title, info icon and message views in a row by resource id and stores them
 * into a PaymentPerkAdapter.HasConciergeViewHolder. Each lookup fails with an exception naming the
 * field if the id is absent or has another type. unbind later nulls the same four fields.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class PaymentPerkAdapter$HasConciergeViewHolder_ViewBinding implements Unbinder {
  private PaymentPerkAdapter.HasConciergeViewHolder target;

  public PaymentPerkAdapter$HasConciergeViewHolder_ViewBinding(
      PaymentPerkAdapter.HasConciergeViewHolder target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentPerkAdapter.HasConciergeViewHolder target = this.target;
    // Clearing target first makes any second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.title = null;
    target.info = null;
    target.message = null;
  }
}
