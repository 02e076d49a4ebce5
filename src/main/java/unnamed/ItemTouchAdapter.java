package unnamed;

/** An adapter whose items can be reordered by dragging (see ItemTouchHelperCallback). */
public interface ItemTouchAdapter {
    /** Moves the item; false when the move is refused. */
    boolean onItemMove(int fromPosition, int toPosition);
}
