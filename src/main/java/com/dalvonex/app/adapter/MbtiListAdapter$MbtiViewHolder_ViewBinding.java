/*
 * Looks up the title text, the plain view and the nested RecyclerView of an
 * MbtiListAdapter.MbtiViewHolder by resource id in the row and stores them into the holder's
 * fields; unbind later nulls the same three fields.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class MbtiListAdapter$MbtiViewHolder_ViewBinding implements Unbinder {
  private MbtiListAdapter.MbtiViewHolder target;

  public MbtiListAdapter$MbtiViewHolder_ViewBinding(MbtiListAdapter.MbtiViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_custom_title, "field 'tvTitle'", TextView.class);
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.rvMbtiItem = Utils.findRequiredViewAsType(source, R.id.recycler_view_mbti_item, "field 'rvMbtiItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MbtiListAdapter.MbtiViewHolder target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mView = null;
    target.rvMbtiItem = null;
  }
}
