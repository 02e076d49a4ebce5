/*
 * Finds TipsDialog's message, title and button views in its inflated layout and assigns them to
 * the dialog's fields. Clicks on the button go to buttonClicked through a debouncing listener.
 * unbind nulls those fields and detaches the listener, and a second unbind throws.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class TipsDialog_ViewBinding implements Unbinder {
    public TipsDialog target;

    public View viewButton;

    public TipsDialog_ViewBinding(final TipsDialog target, View source) {
        this.target = target;

        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageTextView'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleView'", TextView.class);
        View view;
        // The button is both a field and a click target, so it is looked up once, cast to Button,
        // and kept in viewButton for unbind.
        target.buttonView = Utils.castView((view = Utils.findRequiredView(source, R.id.button, "field 'buttonView' and method 'buttonClicked'")), R.id.button, "field 'buttonView'", Button.class);
        viewButton = view;
        // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a
        // double tap confirms only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonClicked();
            }
        });
    }


    public void unbind() {
        TipsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of running twice.
        this.target = null;

        target.messageTextView = null;
        target.titleView = null;
        target.buttonView = null;

        this.viewButton.setOnClickListener(null);
        this.viewButton = null;

    }
}
