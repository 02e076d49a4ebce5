/*
 * Fills PollMembersActivity's six view fields from the layout and sends taps on the back button to
 * backButton(), which runs the activity's own back handling. The back button is looked up by id
 * but has no field on the activity, so only backButtonView keeps it, for unbind(). Each required
 * lookup throws with its quoted description when the id is missing or the type differs. unbind()
 * clears the fields and the listener once and throws if it is called again.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class PollMembersActivity_ViewBinding implements Unbinder {
  public PollMembersActivity target;

  public View backButtonView;

  public PollMembersActivity_ViewBinding(PollMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PollMembersActivity_ViewBinding(final PollMembersActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rootLayout'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", RelativeLayout.class);
    target.scrollUpIcon = Utils.findRequiredViewAsType(source, R.id.scroll_up_icon, "field 'scrollUpIcon'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    // The description names only the method, because this view is bound solely for its click.
    View view = Utils.findRequiredView(source, R.id.back_button, "method 'backButton'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backButton();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the rest of unbind() clear the
    // activity's views, while any later call fails at the check.
    PollMembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.headerView = null;
    target.scrollUpIcon = null;
    target.frameLayout = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
