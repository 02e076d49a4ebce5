/*
 * Fills the twelve view fields of a PaymentPerkAdapter.PremiumConciergeViewHolder from its row by
 * resource id. These are the outer layout, title and info icon, then a layout and tick for each of
 * the plus, premium and concierge columns, the premium and concierge messages, and a divider. Each
 * lookup checks the view's class, except divider, which is taken as a plain View. unbind reverses
 * this by nulling all twelve fields.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class PaymentPerkAdapter$PremiumConciergeViewHolder_ViewBinding implements Unbinder {
  private PaymentPerkAdapter.PremiumConciergeViewHolder target;

  public PaymentPerkAdapter$PremiumConciergeViewHolder_ViewBinding(
      PaymentPerkAdapter.PremiumConciergeViewHolder target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
    // The plus, premium and concierge groups each come as a containing layout plus a tick image,
    // which the adapter's bind shows, hides and recolours per perk.
    target.plusLayout = Utils.findRequiredViewAsType(source, R.id.plus_layout, "field 'plusLayout'", LinearLayout.class);
    target.plusTick = Utils.findRequiredViewAsType(source, R.id.plus_tick, "field 'plusTick'", ImageView.class);
    target.premiumLayout = Utils.findRequiredViewAsType(source, R.id.premium_layout, "field 'premiumLayout'", LinearLayout.class);
    target.premiumTick = Utils.findRequiredViewAsType(source, R.id.premium_tick, "field 'premiumTick'", ImageView.class);
    target.premiumMessage = Utils.findRequiredViewAsType(source, R.id.premium_message, "field 'premiumMessage'", TextView.class);
    target.conciergeLayout = Utils.findRequiredViewAsType(source, R.id.concierge_layout, "field 'conciergeLayout'", LinearLayout.class);
    target.conciergeTick = Utils.findRequiredViewAsType(source, R.id.concierge_tick, "field 'conciergeTick'", ImageView.class);
    target.conciergeMessage = Utils.findRequiredViewAsType(source, R.id.concierge_message, "field 'conciergeMessage'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    PaymentPerkAdapter.PremiumConciergeViewHolder target = this.target;
    // Once target is cleared, another unbind call throws, so the holder's fields are released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.title = null;
    target.info = null;
    target.plusLayout = null;
    target.plusTick = null;
    target.premiumLayout = null;
    target.premiumTick = null;
    target.premiumMessage = null;
    target.conciergeLayout = null;
    target.conciergeTick = null;
    target.conciergeMessage = null;
    target.divider = null;
  }
}
