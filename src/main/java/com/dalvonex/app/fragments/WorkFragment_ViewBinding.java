/*
 * Copies views from WorkFragment's inflated layout into its fields and routes the next button's
 * clicks to nextButtonClicked. The constructor fills the fields and attaches the listener.
 * unbind() then nulls them, removes the listener and throws if it is called a second time.
 */
package com.dalvonex.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class WorkFragment_ViewBinding implements Unbinder {
  public WorkFragment target;

  /**
   * The next button kept as an untyped view, so unbind() can remove its listener after
   * target.buttonNext has been nulled.
   */
  public View buttonNextView;

  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rootLayout'", FrameLayout.class);
    target.workTitle = Utils.findRequiredViewAsType(source, R.id.work_title, "field 'workTitle'", EditText.class);
    target.industry = Utils.findRequiredViewAsType(source, R.id.industry, "field 'industry'", EditText.class);
    target.college = Utils.findRequiredViewAsType(source, R.id.college, "field 'college'", EditText.class);
    target.graduationYear = Utils.findRequiredViewAsType(source, R.id.graduation_year, "field 'graduationYear'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'nextButtonClicked'");
    target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", Button.class);
    // This one view serves as the buttonNext field and also receives the debounced click listener.
    this.buttonNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.nextButtonClicked(view);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ImageView.class);
  }

  @Override
  public void unbind() {
    WorkFragment target = this.target;
    // A second unbind() throws, which is why WorkFragment drops its Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.workTitle = null;
    target.industry = null;
    target.college = null;
    target.graduationYear = null;
    target.buttonNext = null;
    target.scrollView = null;
    target.title = null;

    // Removing the listener drops its reference to the fragment, so the button no longer keeps it
    // reachable.
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
  }
}
