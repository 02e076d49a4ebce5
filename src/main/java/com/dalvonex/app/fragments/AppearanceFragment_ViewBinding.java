/*
 * Connects AppearanceFragment's annotated fields to views in the inflated layout and routes clicks
 * on the next button to nextButtonClicked. The constructor does all the binding and unbind undoes
 * it, clearing the fragment's fields and the click listener.
 */
package com.dalvonex.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class AppearanceFragment_ViewBinding implements Unbinder{
    public AppearanceFragment target;

    public AppearanceFragment_ViewBinding(final AppearanceFragment target, View view) {
        this.target = target;
        // Each findRequired lookup throws if the id is missing from the layout; the quoted text
        // names the field in that error.
        target.rootLayout = Utils.findRequiredViewAsType(view, R.id.parent_layout,
                "field 'rootLayout'", FrameLayout.class);
        View nextButtonClick;
        nextButtonClick = Utils.findRequiredView(view, R.id.button_next, "field 'nextBtn' and method 'nextButtonClicked'");
        target.nextBtn = Utils.castView(nextButtonClick, R.id.button_next,
                "field 'nextBtn'", Button.class);
        nextButtonView = nextButtonClick;
        // DebouncingOnClickListener drops rapid repeat taps, so nextButtonClicked runs once for a
        // burst of clicks.
        nextButtonClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextButtonClicked();
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView,
                "field 'scrollView'", NestedScrollView.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.title,
                "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view,
                "field 'recyclerView'", RecyclerView.class);
        target.progressLayoutView = Utils.findRequiredViewAsType(view, R.id.progress_layout,
                "field 'progressLayoutView'", RelativeLayout.class);
    }

    /**
     * Kept so unbind can remove the click listener after the fragment's field has been cleared.
     */
    public View nextButtonView;

    @Override
    public void unbind() {
        AppearanceFragment target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.nextBtn = null;
        target.scrollView = null;
        target.title = null;
        target.recyclerView = null;
        target.progressLayoutView = null;

        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
