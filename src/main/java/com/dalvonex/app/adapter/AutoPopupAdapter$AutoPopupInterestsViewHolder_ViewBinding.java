/*
 * Binds the interests card holder's views: the constructor finds the list and the save button by
 * id in the item view and stores them on the holder, and unbind clears the holder reference before
 * nulling both fields, so a second unbind throws IllegalStateException.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class AutoPopupAdapter$AutoPopupInterestsViewHolder_ViewBinding implements Unbinder {
    public AutoPopupAdapter.AutoPopupInterestsViewHolder target;

    public AutoPopupAdapter$AutoPopupInterestsViewHolder_ViewBinding(AutoPopupAdapter.AutoPopupInterestsViewHolder target, View source) {
        this.target = target;
        // An id missing from the layout leaves the field null rather than failing the lookup.
        target.rvInterestsList = Utils.findOptionalViewAsType(source, R.id.interestsRecyclerView, "field 'rvInterestsList'", RecyclerView.class);
        target.saveButton = Utils.findOptionalViewAsType(source, R.id.button_next, "field 'saveButton'", Button.class);
    }

    public void unbind() {
        AutoPopupAdapter.AutoPopupInterestsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvInterestsList = null;
        target.saveButton = null;
    }
}
