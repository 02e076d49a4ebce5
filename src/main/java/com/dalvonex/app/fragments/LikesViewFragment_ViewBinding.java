/*
 * Binds LikesViewFragment's recycler and shimmer views, wires a debounced close-button click to
 * onCloseButton, and undoes all of it in unbind. The two layout fields are optional and stay null
 * if the layout lacks them, while a missing close button makes binding fail. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.dalvonex.app.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class LikesViewFragment_ViewBinding implements Unbinder {
    public LikesViewFragment target;

    public View closeButtonView;

    public LikesViewFragment_ViewBinding(final LikesViewFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.shimmerLayout = Utils.findOptionalViewAsType(source, R.id.shimmer_layout, "field 'shimmerLayout'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseButton'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onCloseButton();
            }
        });
    }

    
    public void unbind() {
        LikesViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.shimmerLayout = null;

        // Removing the listener drops the reference that the anonymous listener holds to the
        // fragment.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
