/*
 * Binds the interest and trait sections of an interests item into
 * ProfileAdapter.InterestsViewHolder. Interests get a FlowLayout and a title, traits get the same
 * pair, and there is an add text with its container. Binding happens in the constructor; unbind
 * nulls the same six fields and throws if the binding was already cleared.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;
import com.nex3z.flowlayout.FlowLayout;

import butterknife.internal.Utils;
public class ProfileAdapter$InterestsViewHolder_ViewBinding implements Unbinder {
    public ProfileAdapter.InterestsViewHolder target;

    public ProfileAdapter$InterestsViewHolder_ViewBinding(ProfileAdapter.InterestsViewHolder interestsViewHolder, View view) {
        this.target = interestsViewHolder;
        // Interests and traits each get their own FlowLayout under distinct ids, so the item
        // layout must define both, or binding fails with an exception naming the missing field.
        interestsViewHolder.generalInterestLayout = Utils.findRequiredViewAsType(view, R.id.general_interest_layout, "field 'generalInterestLayout'", FlowLayout.class);
        interestsViewHolder.interestsTitle = Utils.findRequiredViewAsType(view, R.id.interests_title, "field 'interestsTitle'", TextView.class);
        interestsViewHolder.generalTraitsLayout = Utils.findRequiredViewAsType(view, R.id.general_traits_layout, "field 'generalTraitsLayout'", FlowLayout.class);
        interestsViewHolder.traitsTitle = Utils.findRequiredViewAsType(view, R.id.traits_title, "field 'traitsTitle'", TextView.class);
        interestsViewHolder.addInterestsAndTraits = Utils.findRequiredViewAsType(view, R.id.add_interests_and_traits, "field 'addInterestsAndTraits'", TextView.class);
        interestsViewHolder.addInterestsLayout = Utils.findRequiredViewAsType(view, R.id.add_interests_layout, "field 'addInterestsLayout'", ConstraintLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProfileAdapter.InterestsViewHolder interestsViewHolder = this.target;
        if (interestsViewHolder != null) {
            // Clearing target first is what makes a later unbind see null and throw rather than
            // repeat the clearing.
            this.target = null;
            interestsViewHolder.generalInterestLayout = null;
            interestsViewHolder.interestsTitle = null;
            interestsViewHolder.generalTraitsLayout = null;
            interestsViewHolder.traitsTitle = null;
            interestsViewHolder.addInterestsAndTraits = null;
            interestsViewHolder.addInterestsLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
