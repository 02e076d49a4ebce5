/*
 * Finds the message TextView of a StringAdapter row by resource id, stores it in tvMessage and
 * clears it on unbind. A second unbind throws, because holder is already null.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class StringAdapter$RvViewHolder_ViewBinding implements Unbinder {

	public StringAdapter.RvViewHolder holder;

	public StringAdapter$RvViewHolder_ViewBinding(StringAdapter.RvViewHolder target, View source) {
		this.holder = target;
		target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
	}


	@Override
	public void unbind() {
		StringAdapter.RvViewHolder holder = this.holder;
		if (holder == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.holder = null;

		holder.tvMessage = null;
	}
}
