/*
 * Binds the exclusivity item's views into ProfileAdapter.ShowExclusivityViewHolder. There are
 * three containers (an outer one, a buy one and a popup one) and three texts for description,
 * interaction and days. The constructor fills all six fields and unbind nulls them once; a second
 * unbind throws.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ProfileAdapter$ShowExclusivityViewHolder_ViewBinding implements Unbinder {
    public ProfileAdapter.ShowExclusivityViewHolder target;

    public ProfileAdapter$ShowExclusivityViewHolder_ViewBinding(ProfileAdapter.ShowExclusivityViewHolder showExclusivityViewHolder, View view) {
        this.target = showExclusivityViewHolder;
        showExclusivityViewHolder.layoutExclusivity = Utils.findRequiredViewAsType(view, R.id.layoutExclusivity, "field 'layoutExclusivity'", ConstraintLayout.class);
        // The field and id names differ: showBuyLayout reads R.id.layoutBuyExclusivity and
        // showPopupLayout reads R.id.layoutShowExclusivity, so a rename must keep these pairs
        // together.
        showExclusivityViewHolder.showBuyLayout = Utils.findRequiredViewAsType(view, R.id.layoutBuyExclusivity, "field 'showBuyLayout'", ConstraintLayout.class);
        showExclusivityViewHolder.showPopupLayout = Utils.findRequiredViewAsType(view, R.id.layoutShowExclusivity, "field 'showPopupLayout'", ConstraintLayout.class);
        // The three text fields use short generic ids (description, interaction and days). Each
        // lookup searches only the given item view's subtree, so the same ids elsewhere in the app
        // do not interfere.
        showExclusivityViewHolder.textViewDescription = Utils.findRequiredViewAsType(view, R.id.description, "field 'textViewDescription'", TextView.class);
        showExclusivityViewHolder.textViewInteraction = Utils.findRequiredViewAsType(view, R.id.interaction, "field 'textViewInteraction'", TextView.class);
        showExclusivityViewHolder.textViewDays = Utils.findRequiredViewAsType(view, R.id.days, "field 'textViewDays'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProfileAdapter.ShowExclusivityViewHolder showExclusivityViewHolder = this.target;
        if (showExclusivityViewHolder != null) {
            this.target = null;
            showExclusivityViewHolder.layoutExclusivity = null;
            showExclusivityViewHolder.showBuyLayout = null;
            showExclusivityViewHolder.showPopupLayout = null;
            showExclusivityViewHolder.textViewDescription = null;
            showExclusivityViewHolder.textViewInteraction = null;
            showExclusivityViewHolder.textViewDays = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
