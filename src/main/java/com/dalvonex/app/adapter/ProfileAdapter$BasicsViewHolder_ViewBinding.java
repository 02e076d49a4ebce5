/*
 * Binds the one flow layout of a basics item into ProfileAdapter.BasicsViewHolder when constructed
 * and clears it on unbind, which throws if called a second time.
 */
package com.dalvonex.app.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.dalvonex.app.R;
import com.nex3z.flowlayout.FlowLayout;

import butterknife.internal.Utils;
public class ProfileAdapter$BasicsViewHolder_ViewBinding implements Unbinder {
    public ProfileAdapter.BasicsViewHolder target;

    public ProfileAdapter$BasicsViewHolder_ViewBinding(ProfileAdapter.BasicsViewHolder basicsViewHolder, View view) {
        this.target = basicsViewHolder;
        // The holder field is named generalLinearLayout but receives a FlowLayout found under
        // R.id.general_linear_layout, so its declared type must accept a FlowLayout.
        basicsViewHolder.generalLinearLayout = Utils.findRequiredViewAsType(view, R.id.general_linear_layout, "field 'generalLinearLayout'", FlowLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProfileAdapter.BasicsViewHolder basicsViewHolder = this.target;
        if (basicsViewHolder != null) {
            this.target = null;
            basicsViewHolder.generalLinearLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
