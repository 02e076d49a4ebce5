package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import unnamed.ViewFinder;

/**
 * Binds the six popup views by id. No click listeners are set here, so unbind only clears fields.
 */
public class LocationDialog_ViewBinding implements Unbinder {
    public LocationDialog target;

    public LocationDialog_ViewBinding(LocationDialog target, View source) {
        this.target = target;

        target.tvIconMini =
                ViewFinder.findRequiredViewAsType(source, R.id.textViewIconMini, "field 'tvIconMini'", TextView.class);
        target.tvTitle =
                ViewFinder.findRequiredViewAsType(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
        target.tvDesc =
                ViewFinder.findRequiredViewAsType(source, R.id.textViewDescription, "field 'tvDesc'", TextView.class);
        target.imageView =
                ViewFinder.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageView'", ImageView.class);
        target.tvSubmit =
                ViewFinder.findRequiredViewAsType(source, R.id.textViewSubmit, "field 'tvSubmit'", TextView.class);
        target.tvClose =
                ViewFinder.findRequiredViewAsType(source, R.id.textViewClose, "field 'tvClose'", TextView.class);
    }

    @Override
    public void unbind() {
        LocationDialog target = this.target;
        // A second unbind throws, since target is nulled on the first.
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
