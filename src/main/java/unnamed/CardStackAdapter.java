/*
 * Drives card swiping through ItemTouchHelper. The movement flags allow left and/or right swipes
 * according to two flags that CardItemTouchHelper sets. Drawing tilts the card with its horizontal
 * offset. The start of a swipe, the swipe itself and the release are forwarded to the listener
 * with the adapter position. Dragging to reorder is never allowed.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe handling of a stack of cards: the top card follows the finger, tilting with it, and a card
 * swiped left (pass) or right (connect) is reported to the list with its direction. Each direction
 * can be held back (see CardItemTouchHelper).
 */
public class CardStackAdapter<T extends SwipeListener> extends ItemTouchHelper.Callback {
    private final T listener;
    /**
     * Package-private so that CardItemTouchHelper can toggle them; getMovementFlags reads them
     * again at each check.
     */
    boolean passAllowed = true;
    boolean connectAllowed = true;

    public CardStackAdapter(T listener) { this.listener = listener; }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int swipe = (passAllowed ? ItemTouchHelper.LEFT : 0) | (connectAllowed ? ItemTouchHelper.RIGHT : 0);
        // There are no drag directions, only swipes; with both flags false, the card cannot be
        // swiped at all.
        return makeMovementFlags(0, swipe);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the start of a swipe is reported here. On release the helper passes a null holder,
        // and clearView does the reporting instead.
        if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            listener.onItemSelected(viewHolder, viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemSwiped(viewHolder.getAdapterPosition(), direction);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && recyclerView.getWidth() > 0) {
            // The tilt grows with the offset. In a 1000 px wide list, a dX of 500 tilts the card
            // 7.5 degrees and a full width tilts it 15; a negative dX tilts it the other way.
            viewHolder.itemView.setRotation(15f * dX / recyclerView.getWidth());
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs once the interaction and its animation are over, whether the swipe completed or the
        // card sprang back.
        listener.onItemReleased(viewHolder, viewHolder.getAdapterPosition());
    }

    /** Puts the card back where it rests, upright. */
    public void resetView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setTranslationX(0);
        viewHolder.itemView.setTranslationY(0);
        viewHolder.itemView.setRotation(0);
    }
}
