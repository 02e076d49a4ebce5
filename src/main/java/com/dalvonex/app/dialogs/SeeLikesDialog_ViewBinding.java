/*
 * Attaches debounced click listeners for the two SeeLikesDialog actions and removes them on
 * unbind. No dialog fields are set, so the views are held here only so unbind can detach their
 * listeners. A second unbind throws IllegalStateException.
 */
package com.dalvonex.app.dialogs;

import android.view.View;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class SeeLikesDialog_ViewBinding implements Unbinder {
  public SeeLikesDialog target;

  public View completeProfileView;

  public View getVipView;

  public SeeLikesDialog_ViewBinding(final SeeLikesDialog target, View source) {
    this.target = target;


    // If the id is missing, the lookup throws IllegalStateException naming the method in its
    // message. The handler is spelled compelteProfile on the dialog.
    completeProfileView = Utils.findRequiredView(source, R.id.complete_profile, "method 'compelteProfile'");
    completeProfileView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.compelteProfile();
      }
    });
    getVipView = Utils.findRequiredView(source, R.id.get_vip, "method 'getVip'");
    getVipView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.getVip();
      }
    });
  }

  @Override
  public void unbind() {
    SeeLikesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    completeProfileView.setOnClickListener(null);
    completeProfileView = null;
    getVipView.setOnClickListener(null);
    getVipView = null;
  }
}
