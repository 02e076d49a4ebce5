/*
 * Binds LocationDialog's six view fields to views in its layout by id and type, and clears them
 * again on unbind. No click listeners are set here; LocationDialog attaches its own in
 * onViewCreated.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class LocationDialog_ViewBinding implements Unbinder {
    public LocationDialog target;

    public LocationDialog_ViewBinding(LocationDialog target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view is not
        // of the requested type.
        target.tvIconMini =
                Utils.findRequiredViewAsType(source, R.id.textViewIconMini, "field 'tvIconMini'", TextView.class);
        target.tvTitle =
                Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
        target.tvDesc =
                Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'tvDesc'", TextView.class);
        target.imageView =
                Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageView'", ImageView.class);
        target.tvSubmit =
                Utils.findRequiredViewAsType(source, R.id.textViewSubmit, "field 'tvSubmit'", TextView.class);
        target.tvClose =
                Utils.findRequiredViewAsType(source, R.id.textViewClose, "field 'tvClose'", TextView.class);
    }

    @Override
    public void unbind() {
        LocationDialog target = this.target;
        // unbind may run only once; the nulled target marks the binding as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIconMini = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.imageView = null;
        target.tvSubmit = null;
        target.tvClose = null;
    }
}
