/*
 * Binds ConceirgeSubDialog's perks container and sends taps on the close view, through a
 * debouncing listener, to onCloseClicked. unbind nulls the field, detaches the listener and throws
 * if the binding was already released.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class ConceirgeSubDialog_ViewBinding implements Unbinder {
    public ConceirgeSubDialog target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    public View closeView;

    public ConceirgeSubDialog_ViewBinding(final ConceirgeSubDialog target, View source) {
        this.target = target;

        View view;
        target.perksLinearLayout = Utils.findRequiredViewAsType(source, R.id.perks, "field 'perksLinearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ConceirgeSubDialog target = this.target;
        // A null target marks a binding that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.perksLinearLayout = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
