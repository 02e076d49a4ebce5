/*
 * Connects BuyVipDialogAmazonTwo's annotated fields and click handlers to views found in an
 * inflated layout, and clears them again on unbind. The constructor looks up each required view by
 * id and assigns it to the dialog's public field. For clickable ids, it also attaches a debouncing
 * listener that forwards to the dialog's handler. Views that carry listeners are kept here so
 * unbind can detach them; unbind may be called only once, and afterwards the dialog's view fields
 * are null.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class BuyVipDialogAmazonTwo_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  public BuyVipDialogAmazonTwo target;

  /**
   * Held only so unbind can remove the click listener from this view; the same holds for the next
   * two fields.
   */
  public View paytmBuyOneView;

  public View paytmBuyTwoView;

  public View paytmBuyThreeView;

  /**
   * The restore link has no field on the dialog and is kept here purely so its listener can be
   * detached later.
   */
  public View restoreTextView;

  /**
   * Each findRequired call throws, using the quoted description, when the id is missing from
   * source. A layout that lacks any of these views therefore fails at bind time rather than at
   * first use.
   */
  public BuyVipDialogAmazonTwo_ViewBinding(final BuyVipDialogAmazonTwo target, View source) {
    this.target = target;

    View view;
    target.bulletsParent = Utils.findRequiredViewAsType(source, R.id.bullets_parent, "field 'bulletsParent'", LinearLayout.class);
    target.bannerMessageView = Utils.findRequiredViewAsType(source, R.id.banner_message, "field 'bannerMessageView'", TextView.class);
    target.buyItemLayoutOne = Utils.findRequiredViewAsType(source, R.id.buy_item_layout1, "field 'buyItemLayoutOne'", RelativeLayout.class);
    target.buyItemLayoutTwo = Utils.findRequiredViewAsType(source, R.id.buy_item_layout2, "field 'buyItemLayoutTwo'", RelativeLayout.class);
    target.buyItemLayoutThree = Utils.findRequiredViewAsType(source, R.id.buy_item_layout3, "field 'buyItemLayoutThree'", RelativeLayout.class);
    target.headerParentView = Utils.findRequiredViewAsType(source, R.id.header_parent, "field 'headerParentView'", RelativeLayout.class);
    // For ids bound to both a field and a method, the view is found once, cast to the field type,
    // stored for unbind and given the click forwarder.
    view = Utils.findRequiredView(source, R.id.buy_button_paytm1, "field 'paytmBuyOne' and method 'onPaytmClicked'");
    target.paytmBuyOne = Utils.castView(view, R.id.buy_button_paytm1, "field 'paytmBuyOne'", Button.class);
    paytmBuyOneView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap reaches onPaytmClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPaytmClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_button_paytm2, "field 'paytmBuyTwo' and method 'onPaytmClicked'");
    target.paytmBuyTwo = Utils.castView(view, R.id.buy_button_paytm2, "field 'paytmBuyTwo'", Button.class);
    paytmBuyTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPaytmClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_button_paytm3, "field 'paytmBuyThree' and method 'onPaytmClicked'");
    target.paytmBuyThree = Utils.castView(view, R.id.buy_button_paytm3, "field 'paytmBuyThree'", Button.class);
    paytmBuyThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPaytmClicked(view);
      }
    });
    target.buyButtonGoogle = Utils.findRequiredViewAsType(source, R.id.buy_button_google, "field 'buyButtonGoogle'", Button.class);
    target.buyButtonPaytm = Utils.findRequiredViewAsType(source, R.id.buy_button_paytm, "field 'buyButtonPaytm'", ImageView.class);
    // restore_text is bound only to a method, so there is no cast and no field assignment.
    view = Utils.findRequiredView(source, R.id.restore_text, "method 'onRestoreClicked'");
    restoreTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRestoreClicked();
      }
    });
  }

  /**
   * Clears target first so a repeated call throws IllegalStateException. It then nulls every view
   * field on the dialog and detaches the four click listeners, so the views no longer reference
   * the dialog.
   */
  @Override
  public void unbind() {
    BuyVipDialogAmazonTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bulletsParent = null;
    target.bannerMessageView = null;
    target.buyItemLayoutOne = null;
    target.buyItemLayoutTwo = null;
    target.buyItemLayoutThree = null;
    target.headerParentView = null;
    target.paytmBuyOne = null;
    target.paytmBuyTwo = null;
    target.paytmBuyThree = null;
    target.buyButtonGoogle = null;
    target.buyButtonPaytm = null;

    paytmBuyOneView.setOnClickListener(null);
    paytmBuyOneView = null;
    paytmBuyTwoView.setOnClickListener(null);
    paytmBuyTwoView = null;
    paytmBuyThreeView.setOnClickListener(null);
    paytmBuyThreeView = null;
    restoreTextView.setOnClickListener(null);
    restoreTextView = null;
  }
}
