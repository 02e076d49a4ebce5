/*
 * A ViewPager that can block swipes in both directions, or in one direction, depending on
 * swipeDirection, which starts as all. Each touch event goes through shouldAllowTouch before the
 * pager's own intercept and touch handling. If the event is refused, the pager never sees it.
 */
package com.dalvonex.app.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import unnamed.SwipeDirection;

public class CustomViewPager extends ViewPager {

    public SwipeDirection swipeDirection;
    public float touchStartX;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.swipeDirection = SwipeDirection.all;
    }

    /**
     * For left or right, ACTION_DOWN records the starting x, and each move compares the current x
     * with it. For example, with right blocked and a down at 100, a move to 130 gives dX = 30 and
     * is refused, while a move to 70 is allowed. Up and cancel events always pass.
     */
    private boolean shouldAllowTouch(MotionEvent ev) {
        if (swipeDirection == SwipeDirection.all)
            return true;
        if (swipeDirection == SwipeDirection.none)
            return false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = ev.getX();
            return true;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                float dX = ev.getX() - touchStartX;
                if (dX > 0 && swipeDirection == SwipeDirection.right) {
                    //Right swipe
                    return false;
                } else if (dX < 0 && swipeDirection == SwipeDirection.left) {
                    //Left Swipe
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips the superclass call when the event is refused, so a blocked drag
        // never starts a page change.
        return shouldAllowTouch(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return shouldAllowTouch(ev) && super.onTouchEvent(ev);
    }

    /**
     * The new direction applies from the next touch event.
     */
    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.swipeDirection = direction;
    }
}
