/*
 * Binds the traits card holder's list and save button by id in the item view; unbind clears the
 * holder reference before nulling both fields, so calling it a second time throws
 * IllegalStateException.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class AutoPopupAdapter$AutoPopupTraitsViewHolder_ViewBinding implements Unbinder {
    public AutoPopupAdapter.AutoPopupTraitsViewHolder target;

    public AutoPopupAdapter$AutoPopupTraitsViewHolder_ViewBinding(AutoPopupAdapter.AutoPopupTraitsViewHolder target, View source) {
        this.target = target;
        target.rvTraitsList = Utils.findOptionalViewAsType(source, R.id.traitsRecyclerView, "field 'rvTraitsList'", RecyclerView.class);
        // Shares the button_next id with other card layouts; the lookup only searches this
        // holder's own item view.
        target.saveButton = Utils.findOptionalViewAsType(source, R.id.button_next, "field 'saveButton'", Button.class);
    }

    public void unbind() {
        AutoPopupAdapter.AutoPopupTraitsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvTraitsList = null;
        target.saveButton = null;
    }
}
