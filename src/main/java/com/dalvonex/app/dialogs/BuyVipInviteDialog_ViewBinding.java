/*
 * Assigns BuyVipInviteDialog's four view fields from the inflated layout and nulls them again on
 * unbind. No click listeners are attached, so unbind only clears fields. Each lookup throws
 * IllegalStateException when its id is missing or the view has another class.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class BuyVipInviteDialog_ViewBinding implements Unbinder {
    public BuyVipInviteDialog target;

    public BuyVipInviteDialog_ViewBinding(BuyVipInviteDialog target, View source) {
        this.target = target;

        target.headingView = Utils.findRequiredViewAsType(source, R.id.vip_heading_text, "field 'headingView'", TextView.class);
        target.askOutPlan = Utils.findRequiredViewAsType(source, R.id.ask_out_layout, "field 'askOutPlan'", LinearLayout.class);
        target.askOutButtton = Utils.findRequiredViewAsType(source, R.id.ask_out_button, "field 'askOutButtton'", Button.class);
        target.askOutMessage = Utils.findRequiredViewAsType(source, R.id.ask_out_message, "field 'askOutMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        BuyVipInviteDialog target = this.target;
        // A second unbind call sees the null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headingView = null;
        target.askOutPlan = null;
        target.askOutButtton = null;
        target.askOutMessage = null;
    }
}
