/*
 * Binds the question and answer text views and the invite container of an icebreaker item into
 * ProfileAdapter.IceBreakerViewHolder, and clears those three fields on unbind. Each binding
 * object serves one bind and one unbind; unbinding twice throws IllegalStateException.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ProfileAdapter$IceBreakerViewHolder_ViewBinding implements Unbinder {
    public ProfileAdapter.IceBreakerViewHolder target;

    public ProfileAdapter$IceBreakerViewHolder_ViewBinding(ProfileAdapter.IceBreakerViewHolder iceBreakerViewHolder, View view) {
        this.target = iceBreakerViewHolder;
        iceBreakerViewHolder.question = Utils.findRequiredViewAsType(view, R.id.question, "field 'question'", TextView.class);
        iceBreakerViewHolder.answer = Utils.findRequiredViewAsType(view, R.id.answer, "field 'answer'", TextView.class);
        // The invite container is fetched as a ConstraintLayout, so the element with this id in
        // the item layout must be one, or the lookup throws at bind time.
        iceBreakerViewHolder.inviteIcebreaker = Utils.findRequiredViewAsType(view, R.id.invite_icebreaker, "field 'inviteIcebreaker'", ConstraintLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProfileAdapter.IceBreakerViewHolder iceBreakerViewHolder = this.target;
        if (iceBreakerViewHolder != null) {
            this.target = null;
            iceBreakerViewHolder.question = null;
            iceBreakerViewHolder.answer = null;
            iceBreakerViewHolder.inviteIcebreaker = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
