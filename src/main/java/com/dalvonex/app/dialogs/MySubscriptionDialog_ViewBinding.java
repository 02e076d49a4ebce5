/*
 * Binds MySubscriptionDialog's four view fields by id and makes the first button call
 * buttonClicked through a debounced listener. unbind clears the fields and detaches that listener,
 * and it may run only once.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class MySubscriptionDialog_ViewBinding implements Unbinder {
    public MySubscriptionDialog target;

    public View buttonFirstView;

    public MySubscriptionDialog_ViewBinding(final MySubscriptionDialog target, View source) {
        this.target = target;

        View view;
        target.bulletsParent =
                Utils.findRequiredViewAsType(source, R.id.bullets_parent, "field 'bulletsParent'", LinearLayout.class);
        target.textViewTitle =
                Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.tvEnjoy =
                Utils.findRequiredViewAsType(source, R.id.textViewEnjoy, "field 'tvEnjoy'", TextView.class);
        // Looked up once as a plain View because it is both a field and a click target, then cast
        // to LinearLayout.
        view = Utils.findRequiredView(source, R.id.button_first, "field 'buttonFirst' and method 'buttonClicked'");
        target.buttonFirst = Utils.castView(view, R.id.button_first, "field 'buttonFirst'", LinearLayout.class);
        buttonFirstView = view;
        // Debouncing drops rapid repeat taps, so buttonClicked runs once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MySubscriptionDialog target = this.target;
        // A second call fails here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bulletsParent = null;
        target.textViewTitle = null;
        target.tvEnjoy = null;
        target.buttonFirst = null;

        // The stored view is used because target.buttonFirst was already nulled above.
        buttonFirstView.setOnClickListener(null);
        buttonFirstView = null;
    }
}
