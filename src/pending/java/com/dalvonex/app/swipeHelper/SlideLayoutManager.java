package com.dalvonex.app.swipeHelper;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import unnamed.MotionEventHelper;
import unnamed.SwipeTouchHelper;

/**
 * Stacks cards at one spot. A touch down on a card starts a swipe through touchHelper.
 */
public class SlideLayoutManager extends RecyclerView.LayoutManager {
    public RecyclerView recyclerView;
    public SwipeTouchHelper touchHelper;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private <T> T requireNonNullValue(T t) {
        Objects.requireNonNull(t);
        return t;
    }

    @Override
    public boolean y()
    {
        return false;
    }

    @Override
    public void onLayoutChildren(final RecyclerView.Recycler recycler, RecyclerView.State state) {
        J(recycler);
        int itemCount = q0();
        // Only the top two cards are laid out, the lower one first so the top one is drawn over it
        if (itemCount > 2) {
            for (int position = 1; position >= 0; position--) {
                View view = recycler.o(position);
                o(view);
                V0(view, 0, 0);
                // Both passes use the same placement expressions, so the cards sit on top of one
                // another.
                S0(view, (D0() - k0(view)), (o0() - j0(view)), (D0()), (o0()));
            }
        } else {
            // With two or fewer items, every item is laid out from the last position down to 0.
            // When itemCount is 0, nothing is laid out.
            for (int position = itemCount - 1; position >= 0; position--) {
                View view = recycler.o(position);
                o(view);
                V0(view, 0, 0);
                S0(view, (D0() - k0(view)), (o0() - j0(view)), (D0()), (o0()));
            }
        }
    }

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Both recyclerView and touchHelper must be assigned before any touch reaches this
            // listener.
            RecyclerView.ViewHolder viewHolder = recyclerView.m0(v);
            final int action = MotionEventHelper.getAction(event);
            if (action == MotionEvent.ACTION_DOWN) {
                touchHelper.startSwipe(viewHolder);
            }
            // Returns false so the event is not consumed and the view's own touch handling
            // continues.
            return false;
        }
    };
}
