/*
 * Connects the poll header holder's logo image and question text fields to views looked up by id
 * in its inflated layout, and nulls them on unbind. unbind clears target first, so a second call
 * throws an IllegalStateException instead of clearing again.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class PollListAdapter$PollHeaderViewHolder_ViewBinding implements Unbinder {
  public PollListAdapter.PollHeaderViewHolder target;

  public PollListAdapter$PollHeaderViewHolder_ViewBinding(PollListAdapter.PollHeaderViewHolder target,
      View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    PollListAdapter.PollHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.textView = null;
  }
}
