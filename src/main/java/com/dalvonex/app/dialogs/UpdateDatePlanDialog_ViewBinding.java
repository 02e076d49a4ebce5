/*
 * Finds UpdateDatePlanDialog's eight view fields in its inflated layout and wires three click
 * targets. The right button goes to onRightButtonClicked, the prefix field to
 * onPrefixMessageClick, and the left button to clearButtonClicked. Each lookup is required and
 * throws with its quoted description if the id is missing or the type does not match. unbind nulls
 * the fields, removes the three listeners, and throws if called again.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class UpdateDatePlanDialog_ViewBinding implements Unbinder {
    public UpdateDatePlanDialog target;

    public View viewButtonRight;

    public View viewPrefixMessage;

    public View viewButtonLeft;

    public UpdateDatePlanDialog_ViewBinding(final UpdateDatePlanDialog target, View source) {
        this.target = target;

        View view;
        // The right button is both a field and a click target, so it is looked up once, cast to
        // Button, and kept in viewButtonRight for unbind.
        target.rightButton = Utils.castView((view = Utils.findRequiredView(source, R.id.button_right, "field 'rightButton' and method 'onRightButtonClicked'")), R.id.button_right, "field 'rightButton'", Button.class);
        viewButtonRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightButtonClicked();
            }
        });
        target.datePlanText = Utils.findRequiredViewAsType(source, R.id.invite_message, "field 'datePlanText'", EditText.class);
        target.characterLeft = Utils.findRequiredViewAsType(source, R.id.character_left, "field 'characterLeft'", TextView.class);
        View view1;
        // The prefix EditText takes clicks, so tapping it opens the picker through
        // onPrefixMessageClick, and the view is kept so unbind can detach that listener.
        target.prefixMessage = Utils.castView((view1 = Utils.findRequiredView(source, R.id.prefix_message, "field 'prefixMessage' and method 'onPrefixMessageClick'")), R.id.prefix_message, "field 'prefixMessage'", EditText.class);
        viewPrefixMessage = view1;
        // The debouncing listener ignores repeat taps until the main thread re-enables it, so a
        // double tap opens one picker.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrefixMessageClick();
            }
        });
        target.bottomText = Utils.findRequiredViewAsType(source, R.id.bottom_text, "field 'bottomText'", TextView.class);
        target.bottomButtons = Utils.findRequiredViewAsType(source, R.id.bottom_buttons, "field 'bottomButtons'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.respondToInvite_heading, "field 'titleText'", TextView.class);
        target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", TextView.class);
        View view2;
        // button_left has no field in the dialog, only clearButtonClicked, so only this class
        // holds the view.
        this.viewButtonLeft = view2 = Utils.findRequiredView(source, R.id.button_left, "method 'clearButtonClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearButtonClicked();
            }
        });
    }


    public void unbind() {
        UpdateDatePlanDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of running twice.
        this.target = null;

        target.rightButton = null;
        target.datePlanText = null;
        target.characterLeft = null;
        target.prefixMessage = null;
        target.bottomText = null;
        target.bottomButtons = null;
        target.titleText = null;
        target.messageText = null;

        // Detaching all three listeners stops the views from calling into the dialog after unbind.
        this.viewButtonRight.setOnClickListener(null);
        this.viewButtonRight = null;
        this.viewPrefixMessage.setOnClickListener(null);
        this.viewPrefixMessage = null;
        this.viewButtonLeft.setOnClickListener(null);
        this.viewButtonLeft = null;

    }
}
