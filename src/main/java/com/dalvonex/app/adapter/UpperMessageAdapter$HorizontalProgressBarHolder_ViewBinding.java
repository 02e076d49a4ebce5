/*
 * Binds the progress bar of a HorizontalProgressBarHolder from its item view and later releases
 * it. The constructor looks up R.id.progress_view in source and stores it as a ProgressBar, and
 * unbind clears it again, throwing IllegalStateException if called a second time.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class UpperMessageAdapter$HorizontalProgressBarHolder_ViewBinding implements Unbinder {
  public UpperMessageAdapter.HorizontalProgressBarHolder target;

  public UpperMessageAdapter$HorizontalProgressBarHolder_ViewBinding(
      UpperMessageAdapter.HorizontalProgressBarHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    UpperMessageAdapter.HorizontalProgressBarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
