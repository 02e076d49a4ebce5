/*
 * Connects a ConciergePremiumPayment screen to the views in its layout. The constructor looks up
 * each view by id under a root view, casts it to the expected widget type and stores it in a field
 * of the screen. For tappable views, it also attaches a click listener that calls back into the
 * screen. unbind reverses this: it clears every view field on the screen, removes the listeners
 * and drops its own references. The constructor must run before the screen touches those fields,
 * and unbind may run only once.
 */
package com.dalvonex.app.payments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class ConciergePremiumPayment_ViewBinding implements Unbinder {
  /**
   * The screen being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  public ConciergePremiumPayment target;

  /**
   * Each of these View fields keeps a tappable view so unbind can remove its click listener later;
   * the screen's fields point at the same views but are cleared first.
   */
  public View backButtonView;

  public View closeButtonView;

  public View itemPlusFirstView;

  public View itemPlusSecondView;

  public View itemPlusThirdView;

  public View itemFirstView;

  public View itemSecondView;

  public View itemThirdView;

  public View itemConciergeFirstView;

  public View itemConciergeSecondView;

  public View itemConciergeThirdView;

  public ConciergePremiumPayment_ViewBinding(ConciergePremiumPayment target) {
    // Uses the window's decor view as the search root, so any view in the whole window layout can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public ConciergePremiumPayment_ViewBinding(final ConciergePremiumPayment target, View source) {
    this.target = target;

    // A shared holder, reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredView throws if no view with this id exists under source; the text names the
    // field and method for the error message.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'closeScreen'");
    // castView throws if the found view is not an ImageView, so a change of widget type in the
    // layout fails here at bind time rather than later.
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageView.class);
    backButtonView = view;
    // The debouncing listener ignores taps that arrive before the re-enable step it posts to the
    // view has run, so a quick double tap calls closeScreen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.closeScreen();}
    });
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'closeScreen'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", ImageView.class);
    closeButtonView = view;
    // The back and close buttons both lead to closeScreen, so either one dismisses the screen the
    // same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.closeScreen();}
    });
    // Views that need no click handling are found and cast in one call, with the same
    // throw-on-missing and throw-on-wrong-type behaviour.
    target.aisleLogo = Utils.findRequiredViewAsType(source, R.id.aisle_logo, "field 'aisleLogo'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.tabPlus = Utils.findRequiredViewAsType(source, R.id.tabPlus, "field 'tabPlus'", LinearLayout.class);
    target.tabPremium = Utils.findRequiredViewAsType(source, R.id.tabPremium, "field 'tabPremium'", LinearLayout.class);
    target.tabConcierge = Utils.findRequiredViewAsType(source, R.id.tabConcierge, "field 'tabConcierge'", LinearLayout.class);
    target.hasPlus = Utils.findRequiredViewAsType(source, R.id.has_plus, "field 'hasPlus'", LinearLayout.class);
    target.hasPremium = Utils.findRequiredViewAsType(source, R.id.has_premium, "field 'hasPremium'", LinearLayout.class);
    target.hasConcierge = Utils.findRequiredViewAsType(source, R.id.has_concierge, "field 'hasConcierge'", LinearLayout.class);
    target.layoutPayment = Utils.findRequiredViewAsType(source, R.id.layout_payment, "field 'layoutPayment'", LinearLayout.class);
    target.layoutPlus = Utils.findRequiredViewAsType(source, R.id.layout_plus, "field 'layoutPlus'", LinearLayout.class);
    target.layoutPremium = Utils.findRequiredViewAsType(source, R.id.layout_premium, "field 'layoutPremium'", LinearLayout.class);
    target.layoutConcierge = Utils.findRequiredViewAsType(source, R.id.layout_concierge, "field 'layoutConcierge'", LinearLayout.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", ConstraintLayout.class);
    target.plusSelected = Utils.findRequiredViewAsType(source, R.id.selected_plus, "field 'plusSelected'", TextView.class);
    target.premiumSelected = Utils.findRequiredViewAsType(source, R.id.selected_premium, "field 'premiumSelected'", TextView.class);
    target.conciergeSelected = Utils.findRequiredViewAsType(source, R.id.selected_concierge, "field 'conciergeSelected'", TextView.class);
    // Cast to LinearLayout, so the view with id perks_scroll_view must be a LinearLayout or a
    // subclass, or the type check throws.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.perks_scroll_view, "field 'nestedScrollView'", LinearLayout.class);
    target.perksRv = Utils.findRequiredViewAsType(source, R.id.perks_rv, "field 'perksRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.item_plus_first, "field 'itemPlusFirstLayout' and method 'itemPlusClicked'");
    target.itemPlusFirstLayout = Utils.castView(view, R.id.item_plus_first, "field 'itemPlusFirstLayout'", LinearLayout.class);
    itemPlusFirstView = view;
    // All three plus items share itemPlusClicked and pass the tapped view as p0, so the screen
    // tells them apart by that view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.itemPlusClicked(p0);}
    });
    view = Utils.findRequiredView(source, R.id.item_plus_second, "field 'itemPlusSecondLayout' and method 'itemPlusClicked'");
    target.itemPlusSecondLayout = Utils.castView(view, R.id.item_plus_second, "field 'itemPlusSecondLayout'", LinearLayout.class);
    itemPlusSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.itemPlusClicked(p0);}
    });
    view = Utils.findRequiredView(source, R.id.item_plus_third, "field 'itemPlusThirdLayout' and method 'itemPlusClicked'");
    target.itemPlusThirdLayout = Utils.castView(view, R.id.item_plus_third, "field 'itemPlusThirdLayout'", LinearLayout.class);
    itemPlusThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.itemPlusClicked(p0);}
    });
    // The second row of three items goes to itemClicked, again passing the tapped view.
    view = Utils.findRequiredView(source, R.id.item_first, "field 'itemFirstLayout' and method 'itemClicked'");
    target.itemFirstLayout = Utils.castView(view, R.id.item_first, "field 'itemFirstLayout'", LinearLayout.class);
    itemFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.itemClicked(p0);}
    });
    view = Utils.findRequiredView(source, R.id.item_second, "field 'itemSecondLayout' and method 'itemClicked'");
    target.itemSecondLayout = Utils.castView(view, R.id.item_second, "field 'itemSecondLayout'", LinearLayout.class);
    itemSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.itemClicked(p0);}
    });
    view = Utils.findRequiredView(source, R.id.item_third, "field 'itemThirdLayout' and method 'itemClicked'");
    target.itemThirdLayout = Utils.castView(view, R.id.item_third, "field 'itemThirdLayout'", LinearLayout.class);
    itemThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.itemClicked(p0);}
    });
    // The three concierge items call onPriceSeletion with the tapped view, so that handler also
    // tells them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.item_concierge_first, "field 'itemConciergeFirstLayout' and method 'onPriceSeletion'");
    target.itemConciergeFirstLayout = Utils.castView(view, R.id.item_concierge_first, "field 'itemConciergeFirstLayout'", LinearLayout.class);
    itemConciergeFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onPriceSeletion(p0);}
    });
    view = Utils.findRequiredView(source, R.id.item_concierge_second, "field 'itemConciergeSecondLayout' and method 'onPriceSeletion'");
    target.itemConciergeSecondLayout = Utils.castView(view, R.id.item_concierge_second, "field 'itemConciergeSecondLayout'", LinearLayout.class);
    itemConciergeSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onPriceSeletion(p0);}
    });
    view = Utils.findRequiredView(source, R.id.item_concierge_third, "field 'itemConciergeThirdLayout' and method 'onPriceSeletion'");
    target.itemConciergeThirdLayout = Utils.castView(view, R.id.item_concierge_third, "field 'itemConciergeThirdLayout'", LinearLayout.class);
    itemConciergeThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onPriceSeletion(p0);}
    });
    // The remaining lookups cover the payment button area, the no-internet layout and the three
    // tab titles. They run after the clickable items, so if one of these ids is missing, the
    // earlier fields and listeners are already in place when the exception is thrown.
    target.paymentButtonLayout = Utils.findRequiredViewAsType(source, R.id.payment_button_layout, "field 'paymentButtonLayout'", ConstraintLayout.class);
    target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.button_continue, "field 'buttonContinue'", TextView.class);
    target.textViewCancelAnytime = Utils.findRequiredViewAsType(source, R.id.cancel_anytime, "field 'textViewCancelAnytime'", TextView.class);
    target.layoutInternet = Utils.findRequiredViewAsType(source, R.id.layout_internet, "field 'layoutInternet'", ConstraintLayout.class);
    target.textViewTitlePlus = Utils.findRequiredViewAsType(source, R.id.titlePlus, "field 'textViewTitlePlus'", TextView.class);
    target.textViewTitlePremium = Utils.findRequiredViewAsType(source, R.id.titlePremium, "field 'textViewTitlePremium'", TextView.class);
    target.textViewTitleConcierge = Utils.findRequiredViewAsType(source, R.id.titleConcierge, "field 'textViewTitleConcierge'", TextView.class);
    target.perksTitleLayout = Utils.findRequiredViewAsType(source, R.id.perks_title_layout, "field 'perksTitleLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the rest of the method can
    // still reach the screen.
    ConciergePremiumPayment target = this.target;
    // A second call finds target already null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops holding the screen, even though the listeners are removed
    // only afterwards.
    this.target = null;

    // Nulling each view field stops the screen from keeping the layout's views alive after unbind;
    // any later use of these fields on the screen reads null.
    target.backButton = null;
    target.closeButton = null;
    target.aisleLogo = null;
    target.rootLayout = null;
    target.tabPlus = null;
    target.tabPremium = null;
    target.tabConcierge = null;
    target.hasPlus = null;
    target.hasPremium = null;
    target.hasConcierge = null;
    target.layoutPayment = null;
    target.layoutPlus = null;
    target.layoutPremium = null;
    target.layoutConcierge = null;
    target.slidingTabs = null;
    target.plusSelected = null;
    target.premiumSelected = null;
    target.conciergeSelected = null;
    target.nestedScrollView = null;
    target.perksRv = null;
    target.itemPlusFirstLayout = null;
    target.itemPlusSecondLayout = null;
    target.itemPlusThirdLayout = null;
    target.itemFirstLayout = null;
    target.itemSecondLayout = null;
    target.itemThirdLayout = null;
    target.itemConciergeFirstLayout = null;
    target.itemConciergeSecondLayout = null;
    target.itemConciergeThirdLayout = null;
    target.paymentButtonLayout = null;
    target.buttonContinue = null;
    target.textViewCancelAnytime = null;
    target.layoutInternet = null;
    target.textViewTitlePlus = null;
    target.textViewTitlePremium = null;
    target.textViewTitleConcierge = null;
    target.perksTitleLayout = null;

    // The anonymous listeners captured the screen as a final variable, so until they are removed
    // each view still points back at the screen; removing them and then dropping the stored views
    // breaks that link.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    itemPlusFirstView.setOnClickListener(null);
    itemPlusFirstView = null;
    itemPlusSecondView.setOnClickListener(null);
    itemPlusSecondView = null;
    itemPlusThirdView.setOnClickListener(null);
    itemPlusThirdView = null;
    itemFirstView.setOnClickListener(null);
    itemFirstView = null;
    itemSecondView.setOnClickListener(null);
    itemSecondView = null;
    itemThirdView.setOnClickListener(null);
    itemThirdView = null;
    itemConciergeFirstView.setOnClickListener(null);
    itemConciergeFirstView = null;
    itemConciergeSecondView.setOnClickListener(null);
    itemConciergeSecondView = null;
    itemConciergeThirdView.setOnClickListener(null);
    itemConciergeThirdView = null;
  }
}
