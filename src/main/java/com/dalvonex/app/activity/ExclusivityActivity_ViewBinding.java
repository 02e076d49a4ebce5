/*
 * Connects ExclusivityActivity's annotated view fields and its close handler to the inflated
 * layout, and detaches them again. The one-argument constructor searches the activity window's
 * decor view. The two-argument one assigns each field from its id and wires the close view to
 * onCloseClicked. unbind reverses this once by nulling the fields and the listener.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import me.relex.circleindicator.CircleIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class ExclusivityActivity_ViewBinding implements Unbinder {
  public ExclusivityActivity target;

  public View closeView;

  public ExclusivityActivity_ViewBinding(ExclusivityActivity target) {
    // The decor view is searched, so this must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public ExclusivityActivity_ViewBinding(final ExclusivityActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing or the
    // view has another type, so the layout and the field types must agree.
    target.exclusivityHeading = Utils.findRequiredViewAsType(source, R.id.exclusivity_heading, "field 'exclusivityHeading'", TextView.class);
    target.exclusivityImage = Utils.findRequiredViewAsType(source, R.id.exclusivity_image, "field 'exclusivityImage'", ImageView.class);
    target.subheading = Utils.findRequiredViewAsType(source, R.id.subheading, "field 'subheading'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.betaText = Utils.findRequiredViewAsType(source, R.id.beta_text, "field 'betaText'", TextView.class);
    target.exclusivityviewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'exclusivityviewPager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circular_indicator, "field 'circleIndicator'", CircleIndicator.class);
    target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.button_continue, "field 'buttonContinue'", TextView.class);
    // The close view is found with a plain findViewById, with no required check; the debouncing
    // listener drops rapid repeat taps before calling onCloseClicked.
    view = source.findViewById(R.id.close);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExclusivityActivity target = this.target;
    // A second unbind throws here, because target is nulled immediately after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exclusivityHeading = null;
    target.exclusivityImage = null;
    target.subheading = null;
    target.description = null;
    target.betaText = null;
    target.exclusivityviewPager = null;
    target.circleIndicator = null;
    target.buttonContinue = null;

    // Removing the listener drops the click callback's hold on the activity.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
