/*
 * Connects a ConciergePaymentDialog to its inflated views. The constructor looks up each required
 * view in the source hierarchy by id, stores it in the dialog's fields, and attaches debounced
 * click listeners that forward to the dialog's close, restore, price-selection and buy methods.
 * The clicked views are also kept in this object's own fields so that unbind can later detach
 * those listeners. unbind clears the dialog's view fields and the listeners, and a second call
 * throws.
 */
package com.dalvonex.app.concierge;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class ConciergePaymentDialog_ViewBinding implements Unbinder {
    public ConciergePaymentDialog target;

    /**
     * These hold the views that received a click listener so unbind can remove each listener;
     * views bound only as fields are not kept here.
     */
    public View viewLayoutParent;
    public View viewRestore;
    public View viewItemFirst;
    public View viewItemThird;
    public View viewItemSecond;
    public View viewContinueButton;
    public View viewClose;
    public ConciergePaymentDialog_ViewBinding(final ConciergePaymentDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and its description text names the field
        // and method in the error. castView then checks the type before assigning. The shared
        // local view carries the found view into the listener setup that follows.
        target.layoutParent = Utils.castView((view = Utils.findRequiredView(source, R.id.layoutView, "field 'layoutParent' and method 'close'")), R.id.layoutView, "field 'layoutParent'", ConstraintLayout.class);
        viewLayoutParent = view;
        // Tapping the outer layout closes the dialog, as does the close view bound at the end. The
        // debouncing listener suppresses rapid repeat taps, so close is not run twice for a double
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.close();
            }
        });
        target.restoreTextView = Utils.castView((view = Utils.findRequiredView(source, R.id.restore, "field 'restoreTextView' and method 'restore'")), R.id.restore, "field 'restoreTextView'", TextView.class);
        viewRestore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.restore();
            }
        });
        // These five views only fill fields and get no listener, so they have no matching held
        // view and unbind just nulls them.
        target.layout_upgrade = Utils.findRequiredViewAsType(source, R.id.layout_upgrade, "field 'layout_upgrade'", LinearLayout.class);
        target.upgrade_amount = Utils.findRequiredViewAsType(source, R.id.upgrade_amount, "field 'upgrade_amount'", TextView.class);
        target.upgrade_period = Utils.findRequiredViewAsType(source, R.id.upgrade_period, "field 'upgrade_period'", TextView.class);
        target.upgrade_total = Utils.findRequiredViewAsType(source, R.id.upgrade_total, "field 'upgrade_total'", TextView.class);
        target.layout_pricing = Utils.findRequiredViewAsType(source, R.id.layout_pricing, "field 'layout_pricing'", LinearLayout.class);
        // The three price items share one handler, which receives the clicked view so that one
        // method can serve all of them.
        target.itemFirstLayout = Utils.castView((view = Utils.findRequiredView(source, R.id.item_first, "field 'itemFirstLayout' and method 'onPriceSeletion'")), R.id.item_first, "field 'itemFirstLayout'", FrameLayout.class);
        viewItemFirst = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPriceSeletion(view);
            }
        });
        target.itemSecondLayout = Utils.castView((view = Utils.findRequiredView(source, R.id.item_second, "field 'itemSecondLayout' and method 'onPriceSeletion'")), R.id.item_second, "field 'itemSecondLayout'", FrameLayout.class);
        viewItemSecond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPriceSeletion(view);
            }
        });
        target.itemThirdLayout = Utils.castView((view = Utils.findRequiredView(source, R.id.item_third, "field 'itemThirdLayout' and method 'onPriceSeletion'")), R.id.item_third, "field 'itemThirdLayout'", FrameLayout.class);
        viewItemThird = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPriceSeletion(view);
            }
        });
        // The continue button is the only view that triggers onBuy.
        target.continueButton = Utils.castView((view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'onBuy'")), R.id.continue_button, "field 'continueButton'", Button.class);
        viewContinueButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBuy();
            }
        });
        // The close view is bound only for its click and is never stored on the dialog, so unbind
        // has no dialog field to clear for it, only the listener.
        viewClose = view = Utils.findRequiredView(source, R.id.close, "method 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first turns the null check into a guard:
        // a second unbind finds null and throws.
        ConciergePaymentDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields means the dialog no longer holds its views after unbind, so any
        // later use of them by the dialog sees null.
        target.layoutParent = null;
        target.restoreTextView = null;
        target.layout_upgrade = null;
        target.upgrade_amount = null;
        target.upgrade_period = null;
        target.upgrade_total = null;
        target.layout_pricing = null;
        target.itemFirstLayout = null;
        target.itemSecondLayout = null;
        target.itemThirdLayout = null;
        target.continueButton = null;

        // Each listener captured the dialog, so removing the listener and dropping the held view
        // breaks the link from view to dialog.
        viewLayoutParent.setOnClickListener(null);
        viewLayoutParent = null;
        viewRestore.setOnClickListener(null);
        viewRestore = null;
        viewItemFirst.setOnClickListener(null);
        viewItemFirst = null;
        viewItemSecond.setOnClickListener(null);
        viewItemSecond = null;
        viewItemThird.setOnClickListener(null);
        viewItemThird = null;
        viewContinueButton.setOnClickListener(null);
        viewContinueButton = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
