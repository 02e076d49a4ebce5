/*
 * Looks up LikeYouFragment's four bound views in the inflated layout, assigns them to its fields,
 * and routes clicks on the scroll-up icon to onScrollUpIconClicked. ButterKnife.bind(this, view)
 * in the fragment creates this binding. unbind clears the same fields and detaches the click
 * listener.
 */
package com.dalvonex.app.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class LikeYouFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a second unbind then finds it null and throws.
     */
    public LikeYouFragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    public View clickView;

    public LikeYouFragment_ViewBinding(final LikeYouFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has the wrong type; the
        // quoted text names the field in that error.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'",SwipeRefreshLayout.class);
        target.recyclerViewLikes = Utils.findRequiredViewAsType(source, R.id.recyclerviewLikes, "field 'recyclerViewLikes'",RecyclerView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'toolbarTitle'",TextView.class);
        // One lookup serves both the scroll-up icon field and its click handler.
        View view = Utils.findRequiredView(source, R.id.scroll_up_icon, "field 'scrollUpIcon' and method 'onScrollUpIconClicked'");
        target.scrollUpIcon = Utils.castView(view, R.id.scroll_up_icon, "field 'scrollUpIcon'",ImageView.class);
        clickView = view;
        // DebouncingOnClickListener ignores clicks that follow too quickly after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScrollUpIconClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LikeYouFragment target = this.target;
        // unbind may run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerViewLikes = null;
        target.toolbarTitle = null;
        target.scrollUpIcon = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
