/*
 * Connects the three buttons in the MbtiFragment layout to its click methods and can release them
 * again. The constructor looks up each view by id in the inflated root, keeps a reference to it,
 * and installs a debouncing listener that forwards the click to the fragment. unbind reverses this
 * and may run only once.
 */
package com.dalvonex.app.fragments.mbti;

import android.view.View;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class MbtiFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it and checks it to detect a second call.
     */
    public MbtiFragment target;

    public View knowPersonalityView;
    public View findPersonalityView;
    public View closeView;

    public MbtiFragment_ViewBinding(final MbtiFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and the description string names
        // the method in that error.
        view = Utils.findRequiredView(source, R.id.button_know_personality, "method 'knowPersonality'");
        knowPersonalityView = view;
        // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
        // thread, so a rapid double tap calls knowPersonality once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.knowPersonality();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_find_personality, "method 'findPersonality'");
        findPersonalityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.findPersonality();
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_close, "method 'onClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        knowPersonalityView.setOnClickListener(null);
        knowPersonalityView = null;
        findPersonalityView.setOnClickListener(null);
        findPersonalityView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
