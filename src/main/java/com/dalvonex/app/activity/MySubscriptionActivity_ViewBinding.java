/*
 * Binds MySubscriptionActivity's info list, panels and invite labels, and wires the close button
 * to onCloseClicked. The close button is kept in a field of this binder, so unbind can take its
 * listener off again.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class MySubscriptionActivity_ViewBinding implements Unbinder {
  public MySubscriptionActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  public View closeButtonView;

  public MySubscriptionActivity_ViewBinding(MySubscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    MySubscriptionActivity target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutInfo = null;
    target.bottomParentView = null;
    target.upgradeNowView = null;
    target.buyInvitesView = null;
    target.invitesLeftView = null;

    // Removing the listener stops the close button from holding a reference to the activity
    // through the anonymous listener after unbind.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }

  public MySubscriptionActivity_ViewBinding(final MySubscriptionActivity target, View source) {
    this.target = target;

    target.linearLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linear_layout_info, "field 'linearLayoutInfo'", LinearLayout.class);
    target.bottomParentView = Utils.findRequiredViewAsType(source, R.id.bottom_parent, "field 'bottomParentView'", LinearLayout.class);
    target.upgradeNowView = Utils.findRequiredViewAsType(source, R.id.upgrade_now, "field 'upgradeNowView'", LinearLayout.class);
    target.buyInvitesView = Utils.findRequiredViewAsType(source, R.id.buy_invites, "field 'buyInvitesView'", TextView.class);
    target.invitesLeftView = Utils.findRequiredViewAsType(source, R.id.invites_left, "field 'invitesLeftView'", TextView.class);
    View view;
    // A missing close_button id fails here while binding; the description names the method it
    // serves.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClicked'");
    closeButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }
}
