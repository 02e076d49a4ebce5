/*
 * Binds the one report-and-block icon of an item into ProfileAdapter.ReportBlockViewHolder and
 * clears it on unbind.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ProfileAdapter$ReportBlockViewHolder_ViewBinding implements Unbinder {
    public ProfileAdapter.ReportBlockViewHolder target;

    public ProfileAdapter$ReportBlockViewHolder_ViewBinding(ProfileAdapter.ReportBlockViewHolder reportBlockViewHolder, View view) {
        this.target = reportBlockViewHolder;
        // The icon must be an ImageView under R.id.report_block; otherwise binding throws with the
        // quoted field name in the message.
        reportBlockViewHolder.reportBlock = Utils.findRequiredViewAsType(view, R.id.report_block, "field 'reportBlock'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProfileAdapter.ReportBlockViewHolder reportBlockViewHolder = this.target;
        // The null check makes a second unbind throw instead of doing nothing.
        if (reportBlockViewHolder != null) {
            this.target = null;
            reportBlockViewHolder.reportBlock = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
