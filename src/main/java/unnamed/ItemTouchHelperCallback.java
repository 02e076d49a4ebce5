/*
 * Adapts ItemTouchHelper to an ItemTouchAdapter. Each drag step is forwarded as a from/to position
 * pair. When the dragged view holder implements ItemTouchViewHolder, it is told when the drag
 * takes it and when it is released.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drags items of an ItemTouchAdapter in every direction of a grid (up and down in a list); the
 * drag starts only through DragStartListener, and nothing is swiped away.
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final ItemTouchAdapter adapter;

    public ItemTouchHelperCallback(ItemTouchAdapter adapter) { this.adapter = adapter; }

    /**
     * Long press never starts a drag here; a drag starts only when ItemTouchHelper.startDrag is
     * called for a holder.
     */
    @Override
    public boolean isLongPressDragEnabled() { return false; }

    @Override
    public boolean isItemViewSwipeEnabled() { return false; }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A grid moves items sideways too, so it gets all four directions; any other layout gets
        // only up and down. Swipe flags are zero, so no swipe reaches onSwiped.
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning the adapter's answer tells ItemTouchHelper whether the move took place; false
        // leaves the item counted at its old position.
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) { }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchViewHolder) ((ItemTouchViewHolder) viewHolder).onItemClear();
    }
}
