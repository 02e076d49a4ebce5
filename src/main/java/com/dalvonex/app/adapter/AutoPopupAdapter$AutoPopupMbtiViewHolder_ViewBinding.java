/*
 * Binds the MBTI card holder's list and description views by id in the item view; unbind drops the
 * holder reference first and then nulls both fields, so calling it twice throws
 * IllegalStateException.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class AutoPopupAdapter$AutoPopupMbtiViewHolder_ViewBinding implements Unbinder {
    public AutoPopupAdapter.AutoPopupMbtiViewHolder target;

    public AutoPopupAdapter$AutoPopupMbtiViewHolder_ViewBinding(AutoPopupAdapter.AutoPopupMbtiViewHolder target, View source) {
        this.target = target;
        // Optional lookups give null when the layout has no view with that id, so each field may
        // stay null.
        target.rvMbti = Utils.findOptionalViewAsType(source, R.id.recyclerViewMbti, "field 'rvMbti'", RecyclerView.class);
        target.tvDesc = Utils.findOptionalViewAsType(source, R.id.textViewDesc, "field 'tvDesc'", TextView.class);
    }

    public void unbind() {
        AutoPopupAdapter.AutoPopupMbtiViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvMbti = null;
        target.tvDesc = null;
    }
}
