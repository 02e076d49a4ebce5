/*
 * ButterKnife binder for BuyInviteDialog: the constructor assigns the header, the message and the
 * buy button found in the given view, and unbind sets them and the target to null. All three
 * lookups are optional, so a missing id leaves its field null.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class BuyInviteDialog_ViewBinding implements Unbinder {
    public BuyInviteDialog target;

    public BuyInviteDialog_ViewBinding(BuyInviteDialog buyInviteDialog, View view) {
        this.target = buyInviteDialog;
        buyInviteDialog.headerTextView = Utils.findOptionalViewAsType(view, R.id.header_text, "field 'headerTextView'", TextView.class);
        buyInviteDialog.messageView = Utils.findOptionalViewAsType(view, R.id.message, "field 'messageView'", TextView.class);
        buyInviteDialog.buyButton = Utils.findOptionalViewAsType(view, R.id.buy_ask_out, "field 'buyButton'", Button.class);
    }

    @Override
    public void unbind() {
        BuyInviteDialog buyInviteDialog = target;
        // Calling unbind twice throws, because the first call clears target.
        if (buyInviteDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        buyInviteDialog.headerTextView = null;
        buyInviteDialog.messageView = null;
        buyInviteDialog.buyButton = null;
    }
}
