/*
 * Binds the annotated fields of CreateDateRequestDialog to views found by id in the given root
 * view, checking each view's type as it does so. It also wires the four click targets (venue
 * field, verify switch, clear and save) to the dialog's handler methods through debouncing
 * listeners. The views behind those click targets are kept so that unbind can detach their
 * listeners. unbind nulls every bound field and may run only once.
 */
package com.dalvonex.app.create_date_request;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class CreateDateRequestDialog_ViewBinding implements Unbinder {
  /**
   * Setting this to null in unbind also marks the bindings as cleared.
   */
  public CreateDateRequestDialog target;

  /**
   * The four view fields exist only so that unbind can remove the click listeners it attached.
   */
  public View viewPickAVenue;

  public View viewGetVerifySwitch;

  public View viewClearText;

  public View viewSaveClicked;

  public CreateDateRequestDialog_ViewBinding(final CreateDateRequestDialog target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // error message names the field.
    target.progressLayoutView = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayoutView'", RelativeLayout.class);
    target.daysLinearLayout = Utils.findRequiredViewAsType(source, R.id.day_linear_layout, "field 'daysLinearLayout'", LinearLayout.class);
    target.mealTypeScroll = Utils.findRequiredViewAsType(source, R.id.meal_type_scroll, "field 'mealTypeScroll'", HorizontalScrollView.class);
    target.mealDividerAbove = Utils.findRequiredView(source, R.id.meal_time_divider_above, "field 'mealDividerAbove'");
    target.mealDividerBelow = Utils.findRequiredView(source, R.id.meal_time_divider_below, "field 'mealDividerBelow'");
    target.mealTypeLinearLayout = Utils.findRequiredViewAsType(source, R.id.meal_type_linear_layout, "field 'mealTypeLinearLayout'", LinearLayout.class);
    target.getVerifyLayout = Utils.findRequiredViewAsType(source, R.id.get_verify, "field 'getVerifyLayout'", RelativeLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.linear_parent, "field 'parentLayout'", LinearLayout.class);
    // The venue view is both a field and a click target, so it is looked up once, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.pick_a_venue, "field 'pickAVenue' and method 'onPickAVenue'");
    target.pickAVenue = Utils.castView(view, R.id.pick_a_venue, "field 'pickAVenue'", EditText.class);
    viewPickAVenue = view;
    // Debouncing listeners drop a rapid repeat click while a click is still being handled, which
    // keeps a double tap from opening two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickAVenue();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verify_switch, "field 'switchCompat' and method 'getVerify'");
    target.switchCompat = Utils.castView(view, R.id.get_verify_switch, "field 'switchCompat'", SwitchCompat.class);
    viewGetVerifySwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerify();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    // clear_text and save_clicked are bound only for their click handlers and have no field in the
    // dialog.
    view = Utils.findRequiredView(source, R.id.clear_text, "method 'onClearClicked'");
    viewClearText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_clicked, "method 'onSaveClicked'");
    viewSaveClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreateDateRequestDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLayoutView = null;
    target.daysLinearLayout = null;
    target.mealTypeScroll = null;
    target.mealDividerAbove = null;
    target.mealDividerBelow = null;
    target.mealTypeLinearLayout = null;
    target.getVerifyLayout = null;
    target.parentLayout = null;
    target.pickAVenue = null;
    target.switchCompat = null;
    target.titleView = null;
    target.messageView = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the released dialog.
    viewPickAVenue.setOnClickListener(null);
    viewPickAVenue = null;
    viewGetVerifySwitch.setOnClickListener(null);
    viewGetVerifySwitch = null;
    viewClearText.setOnClickListener(null);
    viewClearText = null;
    viewSaveClicked.setOnClickListener(null);
    viewSaveClicked = null;
  }
}
