/*
 * Connects BuyVipDialogTwo to the views of an already inflated layout. The constructor finds each
 * required view under the given root, casts it and stores it in the dialog's fields, then attaches
 * click listeners that forward taps on the three payment items and the close button to the
 * dialog's handler methods. The four clickable views are also kept here so that unbind can later
 * detach their listeners. unbind reverses the constructor by nulling every field it set, and it
 * may be called only once per binding.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class BuyVipDialogTwo_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public BuyVipDialogTwo target;

  /**
   * Held only so unbind can remove this view's listener; the other three view fields are kept for
   * the same reason.
   */
  public View firstView;

  public View secondView;

  public View thirdView;

  public View closeButtonView;

  public BuyVipDialogTwo_ViewBinding(final BuyVipDialogTwo target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes ButterKnife throw IllegalStateException with
    // the quoted description in its message.
    target.linearLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linear_layout_info, "field 'linearLayoutInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.first_item, "field 'firstItemView' and method 'onPaymentFirst'");
    target.firstItemView = Utils.castView(view, R.id.first_item, "field 'firstItemView'", RelativeLayout.class);
    firstView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // call onPaymentFirst twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPaymentFirst(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_item, "field 'secondItemView' and method 'onPaymentSecond'");
    target.secondItemView = Utils.castView(view, R.id.second_item, "field 'secondItemView'", RelativeLayout.class);
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPaymentSecond(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_item, "field 'thirdItemView' and method 'onPaymentThird'");
    target.thirdItemView = Utils.castView(view, R.id.third_item, "field 'thirdItemView'", RelativeLayout.class);
    thirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPaymentThird(clickedView);
      }
    });
    target.amazonBannerView = Utils.findRequiredViewAsType(source, R.id.amazon_banner, "field 'amazonBannerView'", TextView.class);
    target.bottomParentView = Utils.findRequiredViewAsType(source, R.id.bottom_parent, "field 'bottomParentView'", LinearLayout.class);
    target.buyAlternateView = Utils.findRequiredViewAsType(source, R.id.buy_alternate, "field 'buyAlternateView'", TextView.class);
    target.upgradeNowView = Utils.findRequiredViewAsType(source, R.id.upgrade_now, "field 'upgradeNowView'", TextView.class);
    target.coupleImage = Utils.findRequiredViewAsType(source, R.id.couple_image, "field 'coupleImage'", ImageView.class);
    // The dialog has no field for the close button, so it is looked up only to attach its
    // listener.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BuyVipDialogTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutInfo = null;
    target.firstItemView = null;
    target.secondItemView = null;
    target.thirdItemView = null;
    target.amazonBannerView = null;
    target.bottomParentView = null;
    target.buyAlternateView = null;
    target.upgradeNowView = null;
    target.coupleImage = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which reference
    // the dialog, after unbinding.
    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
