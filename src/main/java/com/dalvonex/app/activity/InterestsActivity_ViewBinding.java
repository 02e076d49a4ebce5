/*
 * Looks up each required view of an InterestsActivity by id and assigns it to the matching field,
 * then attaches buttonDone to the button_next view. unbind reverses both steps. ButterKnife's
 * findRequiredView methods throw if an id is missing or has the wrong type, so the layout must
 * contain all of these ids.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class InterestsActivity_ViewBinding implements Unbinder {
    public InterestsActivity target;

    public View viewButtonNext;

    public InterestsActivity_ViewBinding(InterestsActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public InterestsActivity_ViewBinding(final InterestsActivity target, View source) {
        this.target = target;

        View view;
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageView.class);
        target.interestsParent = Utils.findRequiredViewAsType(source, R.id.interests_parent, "field 'interestsParent'", LinearLayout.class);
        target.progressParent = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressParent'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.layoutInternet = Utils.findRequiredViewAsType(source, R.id.layout_internet, "field 'layoutInternet'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.button_next, "method 'buttonDone'");
        viewButtonNext = view;
        // The debouncing listener drops clicks that arrive in quick succession before calling
        // buttonDone.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonDone();

            }
        });
    }

    @Override
    public void unbind() {
        InterestsActivity target = this.target;
        // A second unbind finds the target already cleared and throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.backButton = null;
        target.interestsParent = null;
        target.progressParent = null;
        target.scrollView = null;
        target.layoutInternet = null;

        // Removing the listener drops the reference to the activity that it captured.
        viewButtonNext.setOnClickListener(null);
        viewButtonNext = null;
    }
}
