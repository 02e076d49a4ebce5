/*
 * Fills the six view fields of a gift card row holder from the row's item view and clears them on
 * unbind. There are no click bindings here; the adapter sets the row and copy listeners itself in
 * onBindViewHolder. Every lookup is required and typed, so a missing id or a view of the wrong
 * class fails at bind time and names the field.
 */
package com.dalvonex.app.giftcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class GiftCardAdapter$GiftCardViewHolder_ViewBinding implements Unbinder {
    public GiftCardAdapter.GiftCardViewHolder target;

    public GiftCardAdapter$GiftCardViewHolder_ViewBinding(GiftCardAdapter.GiftCardViewHolder target, View source) {
        this.target = target;

        target.copyImage = Utils.findRequiredViewAsType(source, R.id.copy_image, "field 'copyImage'", ImageView.class);
        target.voucherCode = Utils.findRequiredViewAsType(source, R.id.voucher_code, "field 'voucherCode'", TextView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
        target.expiryView = Utils.findRequiredViewAsType(source, R.id.expiry, "field 'expiryView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceTextView'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        GiftCardAdapter.GiftCardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws because target is already null.
        this.target = null;

        target.copyImage = null;
        target.voucherCode = null;
        target.nameView = null;
        target.expiryView = null;
        target.priceTextView = null;
        target.imageView = null;

    }
}
