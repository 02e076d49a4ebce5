/*
 * An ItemTouchHelper callback that allows only rightward swipes and no dragging. A swipe asks
 * ChatView to reply to that message and refreshes the row so the bubble returns to place.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A chat bubble swiped to the right is quoted in a reply; the bubble springs back. */
public class SwipeReplyCallback extends ItemTouchHelper.Callback {
    private final ChatView view;

    public SwipeReplyCallback(Context context, ChatView view) { this.view = view; }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Rebinding the item through notifyItemChanged redraws the swiped bubble in its place
        // instead of leaving it swiped out. The same adapter position is then handed to the chat
        // view.
        int position = viewHolder.getAdapterPosition();
        RecyclerView.Adapter<?> adapter = viewHolder.getBindingAdapter();
        if (adapter != null) adapter.notifyItemChanged(position);
        view.onReplyMessage(position);
    }
}
