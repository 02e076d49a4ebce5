/*
 * Wires the views of a BasicInfoFragment layout into the fragment's fields, and routes clicks on
 * the first-name field, the location text and the next image to the fragment's handler methods.
 * The constructor looks up each view by id in the source view, casts it to the field's type and
 * stores it on the target. It also keeps the three clickable views in its own fields. unbind
 * reverses all of this: it nulls every target field, detaches the three click listeners and drops
 * its own references, and it works only once per binding.
 */
package com.dalvonex.app.application;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class BasicInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  public BasicInfoFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; viewLocation and viewNext
   * serve the same purpose.
   */
  public View viewFirstName;

  public View viewLocation;

  public View viewNext;

  public BasicInfoFragment_ViewBinding(final BasicInfoFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click handler: it is found as a plain
    // View, then cast for the field, then given a listener.
    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rootLayout'", RelativeLayout.class);
    // A required lookup throws with the description string when the id is missing from source, so
    // every id listed here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.first_name, "field 'firstNameView' and method 'firstNameClicked'");
    target.firstNameView = Utils.castView(view, R.id.first_name, "field 'firstNameView'", EditText.class);
    viewFirstName = view;
    // The debouncing listener keeps rapid repeat taps from each calling firstNameClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.firstNameClicked();
      }
    });
    target.emailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailView'", EditText.class);
    target.etDateView = Utils.findRequiredViewAsType(source, R.id.etDate, "field 'etDateView'", EditText.class);
    target.etMonthView = Utils.findRequiredViewAsType(source, R.id.etMonth, "field 'etMonthView'", EditText.class);
    target.etYearView = Utils.findRequiredViewAsType(source, R.id.etYear, "field 'etYearView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'locationView' and method 'locationUpdate'");
    target.locationView = Utils.castView(view, R.id.location, "field 'locationView'", TextView.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationUpdate();
      }
    });
    // Bound as a plain View because no type cast is requested for the divider.
    target.locationDivider = Utils.findRequiredView(source, R.id.location_divider, "field 'locationDivider'");
    target.genderRadiogroup = Utils.findRequiredViewAsType(source, R.id.gender_radiogroup, "field 'genderRadiogroup'", RadioGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'nextImageView' and method 'nextClicked'");
    target.nextImageView = Utils.castView(view, R.id.next, "field 'nextImageView'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BasicInfoFragment target = this.target;
    // A second call throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeated call reaches the guard above instead
    // of touching the fragment.
    this.target = null;

    target.rootLayout = null;
    target.firstNameView = null;
    target.emailView = null;
    target.etDateView = null;
    target.etMonthView = null;
    target.etYearView = null;
    target.locationView = null;
    target.locationDivider = null;
    target.genderRadiogroup = null;
    target.scrollView = null;
    target.nextImageView = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, each of which
    // references the fragment.
    viewFirstName.setOnClickListener(null);
    viewFirstName = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
