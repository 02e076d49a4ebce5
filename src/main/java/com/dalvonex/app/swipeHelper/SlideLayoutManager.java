package com.dalvonex.app.swipeHelper;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Lays out a RecyclerView as a stack of cards, attaching at most the top two items and pinning
 * each to the bottom-right corner of the list. Vertical scrolling is turned off. touchListener
 * starts an ItemTouchHelper swipe on the touched card as soon as a finger goes down. recyclerView
 * and touchHelper are public fields that must be set before the listener sees any touch event.
 */
public class SlideLayoutManager extends RecyclerView.LayoutManager {
    public RecyclerView recyclerView;
    public ItemTouchHelper touchHelper;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // New child params wrap their content; the size used in layout comes from measuring each
        // child.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private <T> T requireNonNullValue(T t) {
        Objects.requireNonNull(t);
        return t;
    }

    @Override
    public boolean canScrollVertically()
    {
        // Reporting no vertical scroll keeps the RecyclerView from scrolling the stack.
        return false;
    }

    @Override
    public void onLayoutChildren(final RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass scraps all attached views and re-adds them from the recycler, so the layout
        // starts from scratch each time.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        // Only the top two cards are laid out, the lower one first so the top one is drawn over it
        if (itemCount > 2) {
            // With five items only positions 1 and 0 are added, in that order; views added later
            // are drawn on top, so item 0 covers item 1.
            for (int position = 1; position >= 0; position--) {
                View view = recycler.getViewForPosition(position);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                // Left is width minus measured width and top is height minus measured height, so a
                // card smaller than the list sits in the bottom-right corner.
                layoutDecoratedWithMargins(view, (getWidth() - getDecoratedMeasuredWidth(view)), (getHeight() - getDecoratedMeasuredHeight(view)), (getWidth()), (getHeight()));
            }
        } else {
            // For two items this adds positions 1 and 0 like the branch above, for one item only
            // position 0, and for zero items nothing.
            for (int position = itemCount - 1; position >= 0; position--) {
                View view = recycler.getViewForPosition(position);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                layoutDecoratedWithMargins(view, (getWidth() - getDecoratedMeasuredWidth(view)), (getHeight() - getDecoratedMeasuredHeight(view)), (getWidth()), (getHeight()));
            }
        }
    }

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // v must be a direct child of recyclerView, so the listener belongs on the item views
            // themselves.
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(v);
            final int action = MotionEventCompat.getActionMasked(event);
            if (action == MotionEvent.ACTION_DOWN) {
                touchHelper.startSwipe(viewHolder);
            }
            // Returning false leaves the event unconsumed, so the touched view still receives it
            // while the swipe is under way.
            return false;
        }
    };
}
