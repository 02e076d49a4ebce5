/*
 * Binds the profile-completion item's container and its nested RecyclerView into
 * ProfileAdapter.ProfileCompletionViewHolder, and releases both on unbind. The binding is
 * single-use: calling unbind after unbind throws IllegalStateException.
 */
package com.dalvonex.app.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ProfileAdapter$ProfileCompletionViewHolder_ViewBinding implements Unbinder {
    public ProfileAdapter.ProfileCompletionViewHolder target;

    public ProfileAdapter$ProfileCompletionViewHolder_ViewBinding(ProfileAdapter.ProfileCompletionViewHolder profileCompletionViewHolder, View view) {
        this.target = profileCompletionViewHolder;
        profileCompletionViewHolder.layoutCompleteProfile = Utils.findRequiredViewAsType(view, R.id.layout_profile_complete, "field 'layoutCompleteProfile'", ConstraintLayout.class);
        // The nested list is bound under R.id.complete_recycler_view into a field named just
        // recyclerView; only the view reference is set here, with no adapter or layout manager
        // attached.
        profileCompletionViewHolder.recyclerView = Utils.findRequiredViewAsType(view, R.id.complete_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProfileAdapter.ProfileCompletionViewHolder profileCompletionViewHolder = this.target;
        if (profileCompletionViewHolder != null) {
            this.target = null;
            profileCompletionViewHolder.layoutCompleteProfile = null;
            profileCompletionViewHolder.recyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
