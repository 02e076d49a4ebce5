/*
 * Sets and clears a ProgressViewHolder's two view fields. Each lookup throws if its ID is missing
 * or has another type, and unbind may run only once.
 */
package com.dalvonex.app.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ProgressViewHolder_ViewBinding implements Unbinder {
  public ProgressViewHolder target;

  public ProgressViewHolder_ViewBinding(ProgressViewHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.listEndText = Utils.findRequiredViewAsType(source, R.id.list_end_text, "field 'listEndText'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgressViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields stay null until the holder is bound again.
    target.progressBar = null;
    target.listEndText = null;
  }
}
