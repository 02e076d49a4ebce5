/*
 * Connects PreferencesFragment's annotated view fields and its next-button click to the inflated
 * layout, and disconnects them again in unbind. The constructor looks up each id in the source
 * view with the required-view helpers and casts it to the field's type. Next-button clicks go
 * through a DebouncingOnClickListener to nextButtonClicked. unbind nulls every field, removes the
 * click listener, and can run only once per binding.
 */
package com.dalvonex.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class PreferencesFragment_ViewBinding implements Unbinder {

    public PreferencesFragment target;
    public View nextButtonView;

    public PreferencesFragment_ViewBinding(final PreferencesFragment frag, View source) {
        target = frag;

        frag.rootView = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rootView'", ConstraintLayout.class);

        // The button view serves both the nextBtn field and the click handler, so it is looked up
        // once and kept in nextButtonView for unbind.
        View view = Utils.findRequiredView(source, R.id.button_next, "field 'nextBtn' and method 'nextButtonClicked'");
        frag.nextBtn = Utils.castView(view, R.id.button_next, "field 'nextBtn'", Button.class);

        nextButtonView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                frag.nextButtonClicked(v);
            }
        });

        frag.preferenceLayout1 = Utils.findRequiredViewAsType(source, R.id.preferences_row1, "field 'preferenceLayout1'", RelativeLayout.class);
        frag.preferenceLayout2 = Utils.findRequiredViewAsType(source, R.id.preferences_row2, "field 'preferenceLayout2'", RelativeLayout.class);
        frag.preferenceLayout3 = Utils.findRequiredViewAsType(source, R.id.preferences_row3, "field 'preferenceLayout3'", RelativeLayout.class);
        frag.preferenceLayout4 = Utils.findRequiredViewAsType(source, R.id.preferences_row4, "field 'preferenceLayout4'", RelativeLayout.class);
        frag.preferenceLayout5 = Utils.findRequiredViewAsType(source, R.id.preferences_row5, "field 'preferenceLayout5'", RelativeLayout.class);
        frag.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        frag.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

    }

    @Override
    public void unbind() {
        PreferencesFragment frag = target;
        // target is cleared on the first call, so a second unbind throws instead of silently
        // passing.
        if (frag == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        frag.rootView = null;
        frag.nextBtn = null;
        frag.preferenceLayout1 = null;
        frag.preferenceLayout2 = null;
        frag.preferenceLayout3 = null;
        frag.preferenceLayout4 = null;
        frag.preferenceLayout5 = null;
        frag.scrollView = null;
        frag.title = null;

        // Removing the listener drops the anonymous listener's hold on the fragment.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }

}
