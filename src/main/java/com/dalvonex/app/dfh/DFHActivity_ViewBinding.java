/*
 * Connects DFHActivity's annotated fields and click handlers to views found under a source view,
 * and undoes that connection on unbind. The one-argument constructor uses the window's decor view
 * as the source, and each required lookup throws if the id is missing or the view has a different
 * type. The back button and both close buttons get debouncing listeners that call onBackClicked,
 * and their references are kept only so unbind can remove those listeners.
 */
package com.dalvonex.app.dfh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class DFHActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public DFHActivity target;

  public View backButton;

  public View closeButton;

  public View closeEventButton;

  public DFHActivity_ViewBinding(DFHActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DFHActivity_ViewBinding(final DFHActivity target, View source) {
    this.target = target;

    // Reused for each of the three click targets in turn.
    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.bottomEventView = Utils.findRequiredViewAsType(source, R.id.bottom_parent, "field 'bottomEventView'", LinearLayout.class);
    target.buyBottomText = Utils.findRequiredViewAsType(source, R.id.bottom_text, "field 'buyBottomText'", TextView.class);
    target.buybottomSubTextView = Utils.findRequiredViewAsType(source, R.id.bottom_subtext, "field 'buybottomSubTextView'", TextView.class);
    target.eventHashView = Utils.findRequiredViewAsType(source, R.id.event_hash, "field 'eventHashView'", RelativeLayout.class);
    target.feedbackHashView = Utils.findRequiredViewAsType(source, R.id.feedback_hash, "field 'feedbackHashView'", RelativeLayout.class);
    target.shimmerLayoutView = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmerLayoutView'", RelativeLayout.class);
    target.buyView = Utils.findRequiredViewAsType(source, R.id.buy_view, "field 'buyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClicked'");
    backButton = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onBackClicked'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button_event, "method 'onBackClicked'");
    closeEventButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DFHActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.bottomEventView = null;
    target.buyBottomText = null;
    target.buybottomSubTextView = null;
    target.eventHashView = null;
    target.feedbackHashView = null;
    target.shimmerLayoutView = null;
    target.buyView = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    backButton.setOnClickListener(null);
    backButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    closeEventButton.setOnClickListener(null);
    closeEventButton = null;
  }
}
