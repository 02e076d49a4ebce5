/*
 * Binds the texts and invite containers of a settle-down item into
 * ProfileAdapter.SettleDownViewHolder. There are four texts (a prefix, the main text, an add
 * prompt and a comment) and two ConstraintLayouts. Construction sets these six fields and unbind
 * nulls them, throwing if it is called after the first time.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ProfileAdapter$SettleDownViewHolder_ViewBinding implements Unbinder {
    public ProfileAdapter.SettleDownViewHolder target;

    public ProfileAdapter$SettleDownViewHolder_ViewBinding(ProfileAdapter.SettleDownViewHolder settleDownViewHolder, View view) {
        this.target = settleDownViewHolder;
        settleDownViewHolder.settleDownPrefix = Utils.findRequiredViewAsType(view, R.id.settle_down_prefix, "field 'settleDownPrefix'", TextView.class);
        // The main text field settleDownText is read from R.id.settle_down, while the prefix and
        // comment use the same id with _prefix and _comment added; all four TextViews must exist
        // in the layout.
        settleDownViewHolder.settleDownText = Utils.findRequiredViewAsType(view, R.id.settle_down, "field 'settleDownText'", TextView.class);
        settleDownViewHolder.addSettleDown = Utils.findRequiredViewAsType(view, R.id.add_settle_down, "field 'addSettleDown'", TextView.class);
        settleDownViewHolder.settleDownComment = Utils.findRequiredViewAsType(view, R.id.settle_down_comment, "field 'settleDownComment'", TextView.class);
        settleDownViewHolder.inviteSettleDown = Utils.findRequiredViewAsType(view, R.id.invite_settle_down, "field 'inviteSettleDown'", ConstraintLayout.class);
        // inviteSettleLayout uses the camel-case id R.id.settleInviteLayout, separate from the
        // inviteSettleDown container above, and both must be ConstraintLayouts.
        settleDownViewHolder.inviteSettleLayout = Utils.findRequiredViewAsType(view, R.id.settleInviteLayout, "field 'inviteSettleLayout'", ConstraintLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProfileAdapter.SettleDownViewHolder settleDownViewHolder = this.target;
        if (settleDownViewHolder != null) {
            this.target = null;
            settleDownViewHolder.settleDownPrefix = null;
            settleDownViewHolder.settleDownText = null;
            settleDownViewHolder.addSettleDown = null;
            settleDownViewHolder.settleDownComment = null;
            settleDownViewHolder.inviteSettleDown = null;
            settleDownViewHolder.inviteSettleLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
