package com.dalvonex.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose height, unless fixed, is that of its tallest page.
 */
public class WrapContentViewPager extends ViewPager {
    public WrapContentViewPager(Context context) { super(context); }

    public WrapContentViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    private boolean swipeEnabled = true;

    /** With swiping off, pages change only through setCurrentItem. */
    public void setSwipeEnabled(boolean enabled) { swipeEnabled = enabled; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) { return swipeEnabled && super.onInterceptTouchEvent(event); }

    @Override
    public boolean onTouchEvent(MotionEvent event) { return swipeEnabled && super.onTouchEvent(event); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // The pager makes its pages as it measures: measured once first, so that the pages exist
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
