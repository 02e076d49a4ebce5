/*
 * Finds the title TextView of an MbtiItemViewHolder row by resource id, stores it in tvTitle and
 * clears it on unbind. A second unbind throws, because holder is already null.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class SingleMbtiItemAdapter$MbtiItemViewHolder_ViewBinding implements Unbinder {

	public SingleMbtiItemAdapter.MbtiItemViewHolder holder;

	public SingleMbtiItemAdapter$MbtiItemViewHolder_ViewBinding(SingleMbtiItemAdapter.MbtiItemViewHolder target, View source) {
		this.holder = target;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_mbtiItem, "field 'tvTitle'", TextView.class);
	}


	@Override
	public void unbind() {
		SingleMbtiItemAdapter.MbtiItemViewHolder holder = this.holder;
		if (holder == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.holder = null;

		holder.tvTitle = null;
	}
}
