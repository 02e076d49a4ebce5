/*
 * Connects HomeFragment's view fields and click handlers to views in the inflated layout, and
 * undoes that connection in unbind. The constructor looks up each required view by id, casts it to
 * the field's type and attaches debouncing click listeners that call the fragment's scroll-up,
 * activate, go-live and search methods. unbind can run only once: it nulls target first, then
 * clears the fragment's fields and removes the listeners, so the views no longer call back into
 * the fragment.
 */
package com.dalvonex.app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;
import com.dd.ShadowLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
/**
 * Keeps the four clickable views in fields of their own so unbind can remove their listeners.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  public View scrollUpIconView;

  public View enableDiscoveryView;

  public View goLiveButtonChildView;

  public View searchButtonView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws an exception whose message names the field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The scroll-up view is both a field and a click source, so it is looked up once and then cast
    // and wired.
    view = Utils.findRequiredView(source, R.id.scroll_up_icon, "field 'scrollUpIcon' and method 'onScrollUpIconClicked'");
    target.scrollUpIcon = Utils.castView(view, R.id.scroll_up_icon, "field 'scrollUpIcon'", ImageView.class);
    scrollUpIconView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onScrollUpIconClicked();
      }
    });
    target.goLiveButtonView = Utils.findRequiredViewAsType(source, R.id.go_live_button, "field 'goLiveButtonView'", ShadowLayout.class);
    target.searchCount = Utils.findRequiredViewAsType(source, R.id.search_count, "field 'searchCount'", TextView.class);
    target.searchParentView = Utils.findRequiredViewAsType(source, R.id.search_parent, "field 'searchParentView'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rootView'", RelativeLayout.class);
    target.headerTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitleView'", TextView.class);
    target.deactivateView = Utils.findRequiredViewAsType(source, R.id.deactivated_view, "field 'deactivateView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.enable_discovery, "method 'activateView'");
    enableDiscoveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.activateView();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_live_button_child, "method 'goLiveButtonClicked'");
    goLiveButtonChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goLiveButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_button, "method 'searchButton'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.searchButton();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.scrollUpIcon = null;
    target.goLiveButtonView = null;
    target.searchCount = null;
    target.searchParentView = null;
    target.rootView = null;
    target.headerTitleView = null;
    target.deactivateView = null;

    // Each kept view loses its listener before its reference is dropped.
    scrollUpIconView.setOnClickListener(null);
    scrollUpIconView = null;
    enableDiscoveryView.setOnClickListener(null);
    enableDiscoveryView = null;
    goLiveButtonChildView.setOnClickListener(null);
    goLiveButtonChildView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
