/*
 * Links IRLDialog's views and click methods to the inflated irl_dialog layout, and undoes that
 * link. ButterKnife.bind(target, view) builds this class for the target. The constructor fills the
 * target's five view fields and gives four views debouncing click listeners that call the target's
 * handlers, keeping those views so unbind can detach them. unbind may be called only once.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;
import me.relex.circleindicator.CircleIndicator;
import com.dalvonex.app.utils.WrapContentViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class IRLDialog_ViewBinding implements Unbinder {
  public IRLDialog target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  public View parentView;

  public View insideView;

  public View knowMoreView;

  public View notInterestedView;

  public IRLDialog_ViewBinding(final IRLDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout mismatch fails at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", WrapContentViewPager.class);
    target.viewPagerParentView = Utils.findRequiredViewAsType(source, R.id.view_pager_parent, "field 'viewPagerParentView'", RelativeLayout.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", TextView.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.circular_indicator, "field 'circlePageIndicator'", CircleIndicator.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.parent, "method 'onParentClicked'");
    parentView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished with the
    // current one, so a quick double tap calls onParentClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onParentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.inside, "method 'insideClicked'");
    insideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.insideClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.know_more, "method 'knowMoreClicked'");
    knowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.knowMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_interested, "method 'notInterestedClicked'");
    notInterestedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notInterestedClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IRLDialog target = this.target;
    // A second unbind fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.viewPagerParentView = null;
    target.messageTextView = null;
    target.circlePageIndicator = null;
    target.titleView = null;

    // Removing the listeners stops the views from holding the dialog through the anonymous
    // listener classes.
    parentView.setOnClickListener(null);
    parentView = null;
    insideView.setOnClickListener(null);
    insideView = null;
    knowMoreView.setOnClickListener(null);
    knowMoreView = null;
    notInterestedView.setOnClickListener(null);
    notInterestedView = null;
  }
}
