/*
 * Binds the loading placeholder holder's single card view by id from the item root. On unbind it
 * clears the target and that field, and a second unbind call throws IllegalStateException.
 */
package com.dalvonex.app.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class InviteListAdapter$ShimmerHolder_ViewBinding implements Unbinder {
  public InviteListAdapter.ShimmerHolder target;

  public InviteListAdapter$ShimmerHolder_ViewBinding(InviteListAdapter.ShimmerHolder target,
      View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    InviteListAdapter.ShimmerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
  }
}
