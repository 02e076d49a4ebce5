/*
 * Makes a ViewPager page vertically. Each touch event has its X and Y swapped, scaled to the
 * view's size, before the horizontal paging logic sees it. A page transformer cancels the stock
 * horizontal slide. In its place, the outgoing page moves up while the incoming page stays in
 * place beneath it, fading in and growing from 75% scale.
 */
package com.dalvonex.app.stories;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager  extends ViewPager {
    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        setPageTransformer(true, new VerticalPageTransformer());

        // Turning off overscroll prevents the horizontal edge glow, which would not match vertical
        // paging.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public class VerticalPageTransformer implements PageTransformer {

        public float scaleMin = 0.75f;

        private VerticalPageTransformer() {
        }

        @Override
        public void transformPage(View view, float position) {
            view.getWidth();
            if (position < -1) {
                view.setAlpha(0);

            } else if (position <= 0) {

                view.setAlpha(1);

                view.setScaleX(1);

                view.setScaleY(1);

                // For a position between -1 and 0, such as -0.5, the X shift of +width/2 cancels
                // the pager's leftward move, and the Y shift of -height/2 moves the page up half a
                // screen.
                view.setTranslationY(view.getHeight() * position);

                view.setTranslationX(view.getWidth() * -position);

            } else if (position <= 1) {

                view.setAlpha(1 - position);

                view.setTranslationX(view.getWidth() * -position);

                // For example, position 0.5 gives 0.75 + 0.25 × 0.5 = 0.875, and the alpha is 0.5.
                float scaleFactor = scaleMin + (1 - scaleMin) * (1 - Math.abs(position));

                view.setScaleX(scaleFactor);

                view.setScaleY(scaleFactor);
            } else {
                view.setAlpha(0);
            }
        }
    }

    // Swaps the X and Y coordinates so the horizontal paging logic reacts to vertical swipes
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();

        float height = getHeight();

        // Each coordinate is mapped proportionally, so a point 30% down the height lands 30%
        // across the width. A vertical swipe therefore becomes a horizontal distance of the same
        // proportion.
        float newX = (event.getY() / height) * width;

        float newY = (event.getX() / width) * height;

        event.setLocation(newX, newY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Applying the swap twice returns the original point, so the event can still be handed on
        // unchanged to child views if it is not intercepted.
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));

        // Return touch coordinates to original reference frame
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }
}
