/*
 * Binds OtherSettingsActivity's layout views to its fields and connects the back button to
 * onBackButton through a debouncing click listener. Views are looked up in the given root, which
 * is the window's decor view by default. A required view that is missing or of the wrong type
 * makes the lookup fail.
 */
package com.dalvonex.app.sms_email;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class OtherSettingsActivity_ViewBinding implements Unbinder {

    public OtherSettingsActivity target;
    public View backButtonView;

    public OtherSettingsActivity_ViewBinding(OtherSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OtherSettingsActivity_ViewBinding(final OtherSettingsActivity target, View source) {
        this.target = target;

        target.rootlayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rootlayout'", LinearLayout.class);
        target.mailSwitch = Utils.findRequiredViewAsType(source, R.id.mail_subscription_switch, "field 'mailSwitch'", SwitchCompat.class);
        target.smsSwitch = Utils.findRequiredViewAsType(source, R.id.sms_subscription_switch, "field 'smsSwitch'", SwitchCompat.class);
        backButtonView = Utils.findRequiredView(source, R.id.back_button, "method 'onBackButton'");
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButton();
            }
        });
    }

    @Override
    public void unbind() {
        OtherSettingsActivity target = this.target;
        // unbind may run only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootlayout = null;
        target.mailSwitch = null;
        target.smsSwitch = null;

        // The listener is removed so that the view no longer holds the activity.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
