/*
 * Connects a CuratedProfileFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's public fields, and wires the continue and close buttons
 * to the fragment's handlers. unbind reverses this once: it nulls the fields and removes the
 * button listeners. The fragment's onDestroyView calls it through the Unbinder that
 * ButterKnife.bind returned.
 */
package com.dalvonex.app.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class CuratedProfileFragment_ViewBinding implements Unbinder {
  public CuratedProfileFragment target;

  /**
   * Kept only so unbind can detach the click listener from the continue button.
   */
  public View viewContinue;

  public View viewClose;

  public CuratedProfileFragment_ViewBinding(final CuratedProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the quoted text names the field in that error.
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linear_layout_parent_1, "field 'linearLayout1'", LinearLayout.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linear_layout_parent_2, "field 'linearLayout2'", LinearLayout.class);
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linear_layout_parent_3, "field 'linearLayout3'", LinearLayout.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'view1'", RelativeLayout.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view_2, "field 'view2'", RelativeLayout.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view_3, "field 'view3'", RelativeLayout.class);
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view_4, "field 'view4'", RelativeLayout.class);
    target.view5 = Utils.findRequiredViewAsType(source, R.id.view_5, "field 'view5'", RelativeLayout.class);
    target.view6 = Utils.findRequiredViewAsType(source, R.id.view_6, "field 'view6'", RelativeLayout.class);
    target.view7 = Utils.findRequiredViewAsType(source, R.id.view_7, "field 'view7'", RelativeLayout.class);
    target.view8 = Utils.findRequiredViewAsType(source, R.id.view_8, "field 'view8'", RelativeLayout.class);
    target.view9 = Utils.findRequiredViewAsType(source, R.id.view_9, "field 'view9'", RelativeLayout.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'centerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinueClicked'");
    viewContinue = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onContinueClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseButton'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButton();
      }
    });
  }

  @Override
  public void unbind() {
    CuratedProfileFragment target = this.target;
    // A second unbind throws, which is why the fragment clears its Unbinder reference after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout1 = null;
    target.linearLayout2 = null;
    target.linearLayout3 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.view6 = null;
    target.view7 = null;
    target.view8 = null;
    target.view9 = null;
    target.centerLayout = null;

    // The listener removal runs after the fragment fields are nulled; a late click could otherwise
    // still call a handler on a fragment whose views are gone.
    viewContinue.setOnClickListener(null);
    viewContinue = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
