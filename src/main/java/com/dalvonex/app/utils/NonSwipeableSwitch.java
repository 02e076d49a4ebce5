/*
 * Replaces the switch's own touch handling, so that by touch only a finger lift toggles it.
 */
package com.dalvonex.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A switch that toggles on a tap only; dragging the thumb does nothing.
 */
public class NonSwipeableSwitch extends SwitchCompat {
    public NonSwipeableSwitch(Context context) { super(context); }

    public NonSwipeableSwitch(Context context, AttributeSet attrs) { super(context, attrs); }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_UP clicks, even one outside the view; moves never drag the thumb.
        if (isEnabled() && event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
        // True while enabled keeps the gesture coming here; disabled returns false.
        return isEnabled();
    }
}
