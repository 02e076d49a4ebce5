/*
 * Binds the work card holder's four text inputs and its Next button by id in the item view. unbind
 * clears the holder reference before nulling all five fields, so a repeated call throws
 * IllegalStateException.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class AutoPopupAdapter$AutoPopupWorkViewHolder_ViewBinding implements Unbinder {
    public AutoPopupAdapter.AutoPopupWorkViewHolder target;

    public AutoPopupAdapter$AutoPopupWorkViewHolder_ViewBinding(AutoPopupAdapter.AutoPopupWorkViewHolder target, View source) {
        this.target = target;
        // Optional lookups return null for an id the layout lacks, so any of these fields can end
        // up null.
        target.workTitle = Utils.findOptionalViewAsType(source, R.id.work_title, "field 'workTitle'", EditText.class);
        target.industry = Utils.findOptionalViewAsType(source, R.id.industry, "field 'industry'", EditText.class);
        target.college = Utils.findOptionalViewAsType(source, R.id.college, "field 'college'", EditText.class);
        target.graduationYear = Utils.findOptionalViewAsType(source, R.id.graduation_year, "field 'graduationYear'", EditText.class);
        target.buttonNext = Utils.findOptionalViewAsType(source, R.id.button_next, "field 'buttonNext'", Button.class);
    }

    public void unbind() {
        // Reading the field into a local lets the null check and the clearing below work on the
        // same holder.
        AutoPopupAdapter.AutoPopupWorkViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.workTitle = null;
        target.industry = null;
        target.college = null;
        target.graduationYear = null;
        target.buttonNext = null;
    }
}
