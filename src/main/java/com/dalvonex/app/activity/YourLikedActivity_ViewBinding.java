/*
 * Connects YourLikedActivity to its layout. The constructor looks up each required view under a
 * root view, stores the typed ones in the activity's fields, and attaches click listeners that
 * forward to the activity's handler methods. The views that carry listeners are also kept in this
 * object's fields, so unbind can detach the listeners and drop every reference. Construction must
 * come before unbind, and unbind may run only once per instance.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class YourLikedActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  public YourLikedActivity target;

  /**
   * Each of these view fields keeps a view with a click listener attached, so that unbind can
   * remove the listener; several of them have no matching field in the activity.
   */
  public View scrollUpView;

  public View vipBoxView;

  public View enableDiscoveryView;

  public View topBarLikesView;

  public View topBarForYouView;

  public View topBarExploreView;

  public View topBarGlobalView;

  public View backButtonView;

  public View backView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the required lookups below fail.
   */
  public YourLikedActivity_ViewBinding(YourLikedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YourLikedActivity_ViewBinding(final YourLikedActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent under source or the view
    // has a different class, so the layout and these fields must stay in step; the quoted text
    // only names the member in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.scroll_up_icon, "field 'scrollUpIcon' and method 'onScrollUpClicked'");
    target.scrollUpIcon = Utils.castView(view, R.id.scroll_up_icon, "field 'scrollUpIcon'", ImageView.class);
    scrollUpView = view;
    // The debouncing listener drops clicks that arrive while an earlier debounced click is still
    // being handled, so a double tap does not run the handler twice. The anonymous class captures
    // target, so the view refers to the activity until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollUpClicked();
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.application_message, "field 'headerTitle'", TextView.class);
    target.headerIcon = Utils.findRequiredViewAsType(source, R.id.application_title, "field 'headerIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vip_box, "field 'vipBox' and method 'onVipBoxClicked'");
    target.vipBox = Utils.castView(view, R.id.vip_box, "field 'vipBox'", ConstraintLayout.class);
    vipBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVipBoxClicked();
      }
    });
    target.vipMessageView = Utils.findRequiredViewAsType(source, R.id.vip_message, "field 'vipMessageView'", TextView.class);
    target.deactivateView = Utils.findRequiredViewAsType(source, R.id.deactivated_view, "field 'deactivateView'", ConstraintLayout.class);
    target.layoutInternet = Utils.findRequiredViewAsType(source, R.id.layout_internet, "field 'layoutInternet'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.enable_discovery, "method 'activateView'");
    enableDiscoveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activateView();
      }
    });
    // The likes tab and the scroll-up icon share onScrollUpClicked, so both run the same handler.
    view = Utils.findRequiredView(source, R.id.top_bar_likes, "method 'onScrollUpClicked'");
    topBarLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_bar_for_you, "method 'topBarClicked'");
    topBarForYouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three tab views share one handler and pass the clicked view along, so topBarClicked
        // must tell the tabs apart by that view.
        target.topBarClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_bar_explore, "method 'topBarClicked'");
    topBarExploreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBarClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_bar_global, "method 'topBarClicked'");
    topBarGlobalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBarClicked(p0);
      }
    });
    // Two separate views, back_button and back, both call onBackButton.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackButton'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackButton'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
  }

  @Override
  public void unbind() {
    YourLikedActivity target = this.target;
    // A second call fails here because target was nulled by the first, so each binding can be
    // released only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops the activity's references to its views.
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.scrollUpIcon = null;
    target.headerTitle = null;
    target.headerIcon = null;
    target.vipBox = null;
    target.vipMessageView = null;
    target.deactivateView = null;
    target.layoutInternet = null;

    // Removing each listener breaks the link from the view to the activity through the captured
    // target; the field is then nulled so this object no longer holds the view.
    scrollUpView.setOnClickListener(null);
    scrollUpView = null;
    vipBoxView.setOnClickListener(null);
    vipBoxView = null;
    enableDiscoveryView.setOnClickListener(null);
    enableDiscoveryView = null;
    topBarLikesView.setOnClickListener(null);
    topBarLikesView = null;
    topBarForYouView.setOnClickListener(null);
    topBarForYouView = null;
    topBarExploreView.setOnClickListener(null);
    topBarExploreView = null;
    topBarGlobalView.setOnClickListener(null);
    topBarGlobalView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
