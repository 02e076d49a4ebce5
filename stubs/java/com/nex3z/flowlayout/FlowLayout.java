// Stand-in for com.nex3z.flowlayout.FlowLayout (not served): a ViewGroup that lays its children out
// left to right and wraps to a new row when the width is used up.
package com.nex3z.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context) { super(context); }

    /**
     * XML attributes such as flChildSpacing and flRowSpacing are ignored here, while the nex3z
     * FlowLayout reads them to space children and rows.
     */
    public FlowLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            if (bounded && x > 0 && x + cw > max) { y += rowHeight; x = 0; rowHeight = 0; }
            x += cw;
            rowHeight = Math.max(rowHeight, ch);
            width = Math.max(width, x);
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int max = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + cw > max) { y += rowHeight; x = getPaddingLeft(); rowHeight = 0; }
            child.layout(x, y, x + cw, y + ch);
            x += cw;
            rowHeight = Math.max(rowHeight, ch);
        }
    }
}
