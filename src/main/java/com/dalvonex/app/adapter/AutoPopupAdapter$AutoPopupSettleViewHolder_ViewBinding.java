/*
 * Binds the settle card holder's single list view by id in the item view; unbind nulls the holder
 * reference and then the field, so a second call throws IllegalStateException.
 */
package com.dalvonex.app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class AutoPopupAdapter$AutoPopupSettleViewHolder_ViewBinding implements Unbinder {
    public AutoPopupAdapter.AutoPopupSettleViewHolder target;

    public AutoPopupAdapter$AutoPopupSettleViewHolder_ViewBinding(AutoPopupAdapter.AutoPopupSettleViewHolder target, View source) {
        this.target = target;
        // If the layout lacks this id the field stays null instead of the lookup failing.
        target.rvSettle = Utils.findOptionalViewAsType(source, R.id.recyclerViewSettle, "field 'rvSettle'", RecyclerView.class);
    }

    public void unbind() {
        AutoPopupAdapter.AutoPopupSettleViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvSettle = null;
    }
}
