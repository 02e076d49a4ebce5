/*
 * Connects BuyVipActivity to its layout. The constructor looks up each required view by id, casts
 * it and assigns it to the activity's fields. For the three plan rows, the close button and
 * restore, it also attaches debounced click listeners that call the matching handler methods. The
 * views that have listeners are kept in fields so that unbind can detach those listeners and then
 * null every reference.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class BuyVipActivity_ViewBinding implements Unbinder {
  public BuyVipActivity target;

  public View viewFirstItem;

  public View viewSecondItem;

  public View viewThirdItem;

  public View viewCloseButton;

  public View viewRestore;

  /**
   * Uses the window's decor view as the root for lookups, so the activity's content view must
   * already be set.
   */
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the given description if the id is missing or has the wrong
    // type, so layout errors show up at bind time.
    target.linearLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linear_layout_info, "field 'linearLayoutInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.first_item, "field 'firstItemView' and method 'onPaymentFirst'");
    target.firstItemView = Utils.castView(view, R.id.first_item, "field 'firstItemView'", RelativeLayout.class);
    viewFirstItem = view;
    // Debouncing ignores taps that arrive before the previous click has been handled, so a rapid
    // double tap on a row runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentFirst(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_item, "field 'secondItemView' and method 'onPaymentSecond'");
    target.secondItemView = Utils.castView(view, R.id.second_item, "field 'secondItemView'", RelativeLayout.class);
    viewSecondItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentSecond(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_item, "field 'thirdItemView' and method 'onPaymentThird'");
    target.thirdItemView = Utils.castView(view, R.id.third_item, "field 'thirdItemView'", RelativeLayout.class);
    viewThirdItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentThird(p0);
      }
    });
    target.amazonBannerView = Utils.findRequiredViewAsType(source, R.id.amazon_banner, "field 'amazonBannerView'", TextView.class);
    target.bottomParentView = Utils.findRequiredViewAsType(source, R.id.bottom_parent, "field 'bottomParentView'", LinearLayout.class);
    target.buyAlternateView = Utils.findRequiredViewAsType(source, R.id.buy_alternate, "field 'buyAlternateView'", TextView.class);
    target.upgradeNowView = Utils.findRequiredViewAsType(source, R.id.upgrade_now, "field 'upgradeNowView'", TextView.class);
    target.coupleImage = Utils.findRequiredViewAsType(source, R.id.couple_image, "field 'coupleImage'", ImageView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parentView'", RelativeLayout.class);
    target.cancelAnyTime = Utils.findRequiredViewAsType(source, R.id.cancel_anytime, "field 'cancelAnyTime'", TextView.class);
    // Close and restore bind only a method, with no field, so the view is kept here only to clear
    // its listener later.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClicked'");
    viewCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.restore, "method 'restoreClicked'");
    viewRestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restoreClicked();
      }
    });
  }

  /**
   * Can run only once: the target is cleared first, and a second call throws. Clearing the fields
   * and listeners drops the references between the views and the activity.
   */
  @Override
  public void unbind() {
    BuyVipActivity target = this.target;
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
    target.parentView = null;
    target.cancelAnyTime = null;

    viewFirstItem.setOnClickListener(null);
    viewFirstItem = null;
    viewSecondItem.setOnClickListener(null);
    viewSecondItem = null;
    viewThirdItem.setOnClickListener(null);
    viewThirdItem = null;
    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
    viewRestore.setOnClickListener(null);
    viewRestore = null;
  }
}
