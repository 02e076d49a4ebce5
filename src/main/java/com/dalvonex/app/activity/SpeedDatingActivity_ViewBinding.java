/*
 * Binds SpeedDatingActivity's layout views to its fields and wires two click handlers, then undoes
 * the binding in unbind. The one-argument constructor searches the whole window through its decor
 * view; the two-argument constructor searches any root view it is given. Each required lookup
 * throws if the id is absent or has the wrong view type, and the quoted field text appears in that
 * error. The two clickable views are kept in fields so that unbind can detach their listeners, and
 * unbind can succeed only once.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class SpeedDatingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null and uses that null to detect a
   * second call.
   */
  public SpeedDatingActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  public View watchVideoView;

  public View backButtonView;

  /**
   * Uses the window's decor view as the root, so the window must already hold the inflated layout
   * (after setContentView).
   */
  public SpeedDatingActivity_ViewBinding(SpeedDatingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpeedDatingActivity_ViewBinding(final SpeedDatingActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.parentLayoutView = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayoutView'", RelativeLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.get_verify_switch, "field 'switchCompat'", SwitchCompat.class);
    target.getVerifyLayout = Utils.findRequiredViewAsType(source, R.id.get_verify, "field 'getVerifyLayout'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressLayout'", RelativeLayout.class);
    target.itemViewParent = Utils.findRequiredViewAsType(source, R.id.item_view_parent, "field 'itemViewParent'", LinearLayout.class);
    target.eventLayoutParentView = Utils.findRequiredViewAsType(source, R.id.event_layout_parent, "field 'eventLayoutParentView'", LinearLayout.class);
    // This one view serves both as a field and as a click target, so it is looked up once, then
    // cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.watch_video_view, "field 'watchVideoParentView' and method 'watchVideoViewClicked'");
    target.watchVideoParentView = Utils.castView(view, R.id.watch_video_view, "field 'watchVideoParentView'", LinearLayout.class);
    watchVideoView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so watchVideoViewClicked is not
    // run several times by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchVideoViewClicked();
      }
    });
    target.imageViewScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_image_view, "field 'imageViewScrollView'", HorizontalScrollView.class);
    target.imageViewLinearLayout = Utils.findRequiredViewAsType(source, R.id.horizontal_image_linear_layout, "field 'imageViewLinearLayout'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.buttonBottomView = Utils.findRequiredViewAsType(source, R.id.button_bottom, "field 'buttonBottomView'", LinearLayout.class);
    target.buttonTopView = Utils.findRequiredViewAsType(source, R.id.button_top, "field 'buttonTopView'", LinearLayout.class);
    // The back button is bound only for its click, so no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackButtonClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SpeedDatingActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.scrollView = null;
    target.parentLayoutView = null;
    target.titleView = null;
    target.switchCompat = null;
    target.getVerifyLayout = null;
    target.progressLayout = null;
    target.itemViewParent = null;
    target.eventLayoutParentView = null;
    target.watchVideoParentView = null;
    target.imageViewScrollView = null;
    target.imageViewLinearLayout = null;
    target.webView = null;
    target.buttonBottomView = null;
    target.buttonTopView = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity, so
    // the views no longer keep it reachable.
    watchVideoView.setOnClickListener(null);
    watchVideoView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
