/*
 * ButterKnife binder for BuyDateRequestDialog: the constructor finds views in the inflated layout
 * and assigns them to the dialog's public fields, and unbind clears them again. The title, message
 * and three cards are optional, so a layout without them leaves those fields null. cancel_text is
 * required and gets a click listener that forwards to onCancelButton.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class BuyDateRequestDialog_ViewBinding implements Unbinder {

    public BuyDateRequestDialog target;

    public View cancelView;


    public BuyDateRequestDialog_ViewBinding(final BuyDateRequestDialog target, View view) {
        this.target = target;
        target.titleView = Utils.findOptionalViewAsType(view, R.id.title, "field 'titleView'", TextView.class);
        target.messageView = Utils.findOptionalViewAsType(view, R.id.message, "field 'messageView'", TextView.class);
        target.buyItem1 = Utils.findOptionalViewAsType(view, R.id.buy_item_layout1, "field 'buyItem1'", CardView.class);
        target.buyItem2 = Utils.findOptionalViewAsType(view, R.id.buy_item_layout2, "field 'buyItem2'", CardView.class);
        target.buyItem3 = Utils.findOptionalViewAsType(view, R.id.buy_item_layout3, "field 'buyItem3'", CardView.class);
        // The description string goes into the error thrown when the required view is missing.
        View cancelText = Utils.findRequiredView(view, R.id.cancel_text, "method 'onCancelButton'");
        cancelView = cancelText;
        // DebouncingOnClickListener is ButterKnife's listener that filters rapid repeat clicks
        // before calling doClick.
        cancelText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelButton();
            }
        });
    }

    @Override
    public void unbind() {
        BuyDateRequestDialog buyDateRequestDialog = target;
        // A second unbind call fails here, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        buyDateRequestDialog.titleView = null;
        buyDateRequestDialog.messageView = null;
        buyDateRequestDialog.buyItem1 = null;
        buyDateRequestDialog.buyItem2 = null;
        buyDateRequestDialog.buyItem3 = null;
        // Removing the listener drops the anonymous class's reference to the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;

    }
}
