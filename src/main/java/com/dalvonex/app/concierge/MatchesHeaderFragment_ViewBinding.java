/*
 * Binds a MatchesHeaderFragment to its layout. The pager is looked up and assigned, and each of
 * the four top-bar icons is assigned and given a debounced click listener that calls
 * onTopBarForYou with the tapped view. The icon views are also kept here so unbind can detach
 * their listeners. unbind clears the fragment's view fields and the listeners, and a second call
 * throws.
 */
package com.dalvonex.app.concierge;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.dalvonex.app.R;
import com.dalvonex.app.customView.CustomViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class MatchesHeaderFragment_ViewBinding implements Unbinder {
    public MatchesHeaderFragment target;

    /**
     * These are held only so unbind can remove the listeners.
     */
    public View viewTopBarForYou;
    public View viewTopBarLikes;
    public View viewTopBarGlobal;
    public View viewTopBarPassed;
    public MatchesHeaderFragment_ViewBinding(final MatchesHeaderFragment target, View source) {
        this.target = target;

        View view;
        // The pager has no click handler, so no view is held for it.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
        // Every icon routes to the same handler, which branches on the id of the view passed in.
        // findRequiredView throws if the id is missing from the layout.
        target.topBarForYou = Utils.castView((view = Utils.findRequiredView(source, R.id.top_bar_for_you, "field 'topBarForYou' and method 'onTopBarForYou'")), R.id.top_bar_for_you, "field 'topBarForYou'", ImageView.class);
        viewTopBarForYou = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTopBarForYou(view);
            }
        });
        target.topBarLikes = Utils.castView((view = Utils.findRequiredView(source, R.id.top_bar_likes, "field 'topBarLikes' and method 'onTopBarForYou'")), R.id.top_bar_likes, "field 'topBarLikes'", ImageView.class);
        viewTopBarLikes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTopBarForYou(view);
            }
        });
        target.topBarGlobal = Utils.castView((view = Utils.findRequiredView(source, R.id.top_bar_global, "field 'topBarGlobal' and method 'onTopBarForYou'")), R.id.top_bar_global, "field 'topBarGlobal'", ImageView.class);
        viewTopBarGlobal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTopBarForYou(view);
            }
        });
        target.topBarPassed = Utils.castView((view = Utils.findRequiredView(source, R.id.top_bar_passed, "field 'topBarPassed' and method 'onTopBarForYou'")), R.id.top_bar_passed, "field 'topBarPassed'", ImageView.class);
        viewTopBarPassed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTopBarForYou(view);
            }
        });
    }

    @Override
    public void unbind() {
        MatchesHeaderFragment target = this.target;
        // The target is nulled right after this check, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are nulled, the fragment sees null view fields, as it does before binding.
        target.viewPager = null;
        target.topBarForYou = null;
        target.topBarLikes = null;
        target.topBarGlobal = null;
        target.topBarPassed = null;

        // Removing each listener drops its capture of the fragment.
        viewTopBarForYou.setOnClickListener(null);
        viewTopBarForYou = null;
        viewTopBarLikes.setOnClickListener(null);
        viewTopBarLikes = null;
        viewTopBarGlobal.setOnClickListener(null);
        viewTopBarGlobal = null;
        viewTopBarPassed.setOnClickListener(null);
        viewTopBarPassed = null;
    }
}
