/*
 * Binds the preference card holder's five row layouts and its Next button by id in the item view.
 * unbind clears the holder reference before nulling all six fields, so a repeated unbind throws
 * IllegalStateException.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class AutoPopupAdapter$AutoPopupPhilosophyViewHolder_ViewBinding implements Unbinder {
    public AutoPopupAdapter.AutoPopupPhilosophyViewHolder target;

    public AutoPopupAdapter$AutoPopupPhilosophyViewHolder_ViewBinding(AutoPopupAdapter.AutoPopupPhilosophyViewHolder target, View source) {
        this.target = target;
        // Each row id maps to one RelativeLayout; the adapter later looks up its radio group,
        // radio buttons and or_text view inside these layouts, so every row layout needs those
        // child ids.
        target.preferenceLayout1 = Utils.findOptionalViewAsType(source, R.id.preferences_row1, "field 'preferenceLayout1'", RelativeLayout.class);
        target.preferenceLayout2 = Utils.findOptionalViewAsType(source, R.id.preferences_row2, "field 'preferenceLayout2'", RelativeLayout.class);
        target.preferenceLayout3 = Utils.findOptionalViewAsType(source, R.id.preferences_row3, "field 'preferenceLayout3'", RelativeLayout.class);
        target.preferenceLayout4 = Utils.findOptionalViewAsType(source, R.id.preferences_row4, "field 'preferenceLayout4'", RelativeLayout.class);
        target.preferenceLayout5 = Utils.findOptionalViewAsType(source, R.id.preferences_row5, "field 'preferenceLayout5'", RelativeLayout.class);
        // button_next is the same id the work, interests and traits bindings use for their
        // buttons, each searched only inside its own item view.
        target.nextBtn = Utils.findOptionalViewAsType(source, R.id.button_next, "field 'nextBtn'", Button.class);
    }

    public void unbind() {
        AutoPopupAdapter.AutoPopupPhilosophyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.preferenceLayout1 = null;
        target.preferenceLayout2 = null;
        target.preferenceLayout3 = null;
        target.preferenceLayout4 = null;
        target.preferenceLayout5 = null;
        target.nextBtn = null;
    }
}
