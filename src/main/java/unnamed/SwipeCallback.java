package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** SwipeListener under the name InviteListAdapter uses: its onItemCleared is the listener's onItemReleased. */
public interface SwipeCallback extends SwipeListener {
    void onItemCleared(RecyclerView.ViewHolder holder, int position);

    @Override
    default void onItemReleased(RecyclerView.ViewHolder holder, int position) { onItemCleared(holder, position); }
}
