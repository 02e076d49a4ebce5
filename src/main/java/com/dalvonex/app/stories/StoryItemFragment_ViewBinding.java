/*
 * Binds StoryItemFragment's nine view fields to views found under the fragment's inflated root. It
 * attaches debounced click listeners to two separate views, story_bottom_right and
 * story_bottom_right_top, and both call goToBlog. The binding keeps the fragment and both button
 * views until unbind. unbind may run only once: it nulls every field it set, detaches both
 * listeners, and throws IllegalStateException on a repeat call.
 */
package com.dalvonex.app.stories;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import me.relex.circleindicator.CircleIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class StoryItemFragment_ViewBinding implements Unbinder {
    public StoryItemFragment fragment;

    public View blogButton;
    public View blogButtonTop;

    /**
     * There is only this constructor, so the caller must supply the inflated root, as
     * StoryItemFragment does with ButterKnife.bind(this, rootView).
     */
    public StoryItemFragment_ViewBinding(final StoryItemFragment fragment, View source) {
        this.fragment = fragment;

        // Each lookup throws if the id is missing or the view has a different type, so a layout
        // mismatch shows up at bind time rather than as a later null field.
        fragment.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        fragment.withDateText = Utils.findRequiredViewAsType(source, R.id.with_date_text, "field 'withDateText'", LinearLayout.class);
        fragment.withoutDateText = Utils.findRequiredViewAsType(source, R.id.without_date_text, "field 'withoutDateText'", LinearLayout.class);
        fragment.topTextFirst = Utils.findRequiredViewAsType(source, R.id.top_text_first, "field 'topTextFirst'", TextView.class);
        fragment.topTextSecond = Utils.findRequiredViewAsType(source, R.id.top_text_second, "field 'topTextSecond'", TextView.class);
        fragment.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
        fragment.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.circular_indicator, "field 'circlePageIndicator'", CircleIndicator.class);
        fragment.visitBlog = Utils.findRequiredViewAsType(source, R.id.visit_blog, "field 'visitBlog'", RelativeLayout.class);
        fragment.storyBottomText = Utils.findRequiredViewAsType(source, R.id.story_bottom_left, "field 'storyBottomText'", TextView.class);
        // Both buttons share one handler. DebouncingOnClickListener drops rapid repeat clicks,
        // which would otherwise start several fetches and several web view launches.
        blogButton = Utils.findRequiredView(source, R.id.story_bottom_right, "method 'goToBlog'");
        blogButton.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        fragment.goToBlog();
                    }
                });
        blogButtonTop = Utils.findRequiredView(source, R.id.story_bottom_right_top, "method 'goToBlog'");
        blogButtonTop.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        fragment.goToBlog();
                    }
                });
    }

    @Override
    public void unbind() {
        // Reading and clearing this.fragment first makes a repeated unbind fail fast.
        StoryItemFragment fragment = this.fragment;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.viewPager = null;
        fragment.withDateText = null;
        fragment.withoutDateText = null;
        fragment.topTextFirst = null;
        fragment.topTextSecond = null;
        fragment.dateText = null;
        fragment.circlePageIndicator = null;
        fragment.visitBlog = null;
        fragment.storyBottomText = null;

        // Removing each listener before dropping the reference stops the views from keeping the
        // fragment reachable through the anonymous listeners.
        blogButton.setOnClickListener(null);
        blogButton = null;
        blogButtonTop.setOnClickListener(null);
        blogButtonTop = null;
    }
}
