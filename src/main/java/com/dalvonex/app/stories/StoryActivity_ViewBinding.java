/*
 * Binds StoryActivity's two view fields to views found under a root view, which by default is the
 * window's decor view. It also attaches a debounced click listener to close_icon that calls
 * onCloseIcon. unbind undoes all of this once, nulling the fields and removing the listener.
 */
package com.dalvonex.app.stories;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class StoryActivity_ViewBinding implements Unbinder {
    public StoryActivity target;

    public View closeIconView;

    public StoryActivity_ViewBinding(StoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StoryActivity_ViewBinding(final StoryActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parentLayout'", RelativeLayout.class);
        // findRequiredView throws if close_icon is missing, and its message names the method the
        // view serves, so a layout change fails at bind time.
        closeIconView = Utils.findRequiredView(source, R.id.close_icon, "method 'onCloseIcon'");
        closeIconView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View chromeless) {
                        target.onCloseIcon();
                    }
                });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of touching views that were
        // already released.
        StoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.parentLayout = null;

        // The listener is removed before the reference is dropped, so the view no longer holds the
        // activity through the anonymous listener.
        closeIconView.setOnClickListener(null);
        closeIconView = null;
    }
}
