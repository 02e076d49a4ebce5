/*
 * Fills a ProgressViewExploreHolder's five view fields from a row view and clears them on unbind.
 * All lookups run in the constructor, so a missing or mistyped view fails when the holder is
 * created, and unbind may run only once.
 */
package com.dalvonex.app.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ProgressViewExploreHolder_ViewBinding implements Unbinder {
  public ProgressViewExploreHolder target;

  public ProgressViewExploreHolder_ViewBinding(ProgressViewExploreHolder target, View source) {
    this.target = target;

    // Each call throws IllegalStateException if the ID is absent under source or the view has
    // another type.
    target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottom_linear_layout, "field 'bottomLinearLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.listEndText = Utils.findRequiredViewAsType(source, R.id.list_end_text, "field 'listEndText'", TextView.class);
    target.bottomTextView = Utils.findRequiredViewAsType(source, R.id.bottom_text, "field 'bottomTextView'", TextView.class);
    // know_more must be a Button here, not just any view.
    target.knowMoreView = Utils.findRequiredViewAsType(source, R.id.know_more, "field 'knowMoreView'", Button.class);
  }

  @Override
  public void unbind() {
    ProgressViewExploreHolder target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same five fields the constructor set.
    target.bottomLinearLayout = null;
    target.progressBar = null;
    target.listEndText = null;
    target.bottomTextView = null;
    target.knowMoreView = null;
  }
}
