/*
 * Binds BuyVipDialog's fields and click handlers to the views of its inflated layout. The
 * constructor resolves thirteen view fields under the given root and attaches debouncing click
 * listeners to five views: the three plan items, the restore text and the close control. Each
 * listener forwards to a method on the dialog. The clickable views are kept in this object so that
 * unbind can detach their listeners after nulling the dialog's fields. unbind may run only once.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class BuyVipDialog_ViewBinding implements Unbinder {
    public BuyVipDialog target;

    public View itemFirstView;

    public View itemSecondView;

    public View itemThirdView;

    public View restoreView;

    public View closeView;

    public BuyVipDialog_ViewBinding(final BuyVipDialog target, View source) {
        this.target = target;

        View view;
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
        target.buyVipMessage = Utils.findRequiredViewAsType(source, R.id.buy_vip_message, "field 'buyVipMessage'", TextView.class);
        // All three plan items route to the single itemClicked handler, which receives the tapped
        // view and so can tell them apart. For example, a tap on item_second calls itemClicked
        // with the same view that is stored in itemSecondLayout.
        view = Utils.findRequiredView(source, R.id.item_first, "field 'itemFirstLayout' and method 'itemClicked'");
        target.itemFirstLayout = Utils.castView(view, R.id.item_first, "field 'itemFirstLayout'", LinearLayout.class);
        itemFirstView = view;
        // Debouncing drops rapid repeated taps, so one quick double tap yields a single
        // itemClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.itemClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_second, "field 'itemSecondLayout' and method 'itemClicked'");
        target.itemSecondLayout = Utils.castView(view, R.id.item_second, "field 'itemSecondLayout'", LinearLayout.class);
        itemSecondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.itemClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_third, "field 'itemThirdLayout' and method 'itemClicked'");
        target.itemThirdLayout = Utils.castView(view, R.id.item_third, "field 'itemThirdLayout'", LinearLayout.class);
        itemThirdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.itemClicked(clickedView);
            }
        });
        target.buttonFirstTop = Utils.findRequiredViewAsType(source, R.id.button_first_top, "field 'buttonFirstTop'", TextView.class);
        target.buttonFirst = Utils.findRequiredViewAsType(source, R.id.button_first, "field 'buttonFirst'", LinearLayout.class);
        target.cancelAnyTime = Utils.findRequiredViewAsType(source, R.id.cancel_anytime, "field 'cancelAnyTime'", TextView.class);
        // The restore view is both a field on the dialog and a click source, but restore takes no
        // argument, so the tapped view is not passed on.
        view = Utils.findRequiredView(source, R.id.restore, "field 'restoreTextView' and method 'restore'");
        target.restoreTextView = Utils.castView(view, R.id.restore, "field 'restoreTextView'", TextView.class);
        restoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.restore();
            }
        });
        target.layoutUserChoice = Utils.findRequiredViewAsType(source, R.id.layout_user_choice, "field 'layoutUserChoice'", LinearLayout.class);
        // The field names say PayWith while the layout ids say Paywall; the lookup matches on the
        // ids in R.
        target.layoutPayWithAisle = Utils.findRequiredViewAsType(source, R.id.layoutPaywallAisle, "field 'layoutPayWithAisle'", LinearLayout.class);
        target.layoutPayWithGoogle = Utils.findRequiredViewAsType(source, R.id.layoutPaywallGoogle, "field 'layoutPayWithGoogle'", LinearLayout.class);
        // The dialog keeps no field for the close view, so it is looked up only to attach
        // closeDialog.
        view = Utils.findRequiredView(source, R.id.close, "method 'closeDialog'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeDialog();
            }
        });
    }

    @Override
    public void unbind() {
        BuyVipDialog target = this.target;
        // A second unbind call finds target already null and throws, so each binding is released
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the dialog's references to the layout's views.
        target.parent_layout = null;
        target.bottom = null;
        target.buyVipMessage = null;
        target.itemFirstLayout = null;
        target.itemSecondLayout = null;
        target.itemThirdLayout = null;
        target.buttonFirstTop = null;
        target.buttonFirst = null;
        target.cancelAnyTime = null;
        target.restoreTextView = null;
        target.layoutUserChoice = null;
        target.layoutPayWithAisle = null;
        target.layoutPayWithGoogle = null;

        // Each stored click view has its listener cleared, because the anonymous listeners hold
        // the dialog as target.
        itemFirstView.setOnClickListener(null);
        itemFirstView = null;
        itemSecondView.setOnClickListener(null);
        itemSecondView = null;
        itemThirdView.setOnClickListener(null);
        itemThirdView = null;
        restoreView.setOnClickListener(null);
        restoreView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
