package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** What a swiped card list hears: a tap, a card picked up, swiped away (with its direction) or let go. */
public interface SwipeListener {
    void onItemClicked(int position);
    void onItemSelected(RecyclerView.ViewHolder holder, int position);
    void onItemSwiped(int position, int direction);
    void onItemReleased(RecyclerView.ViewHolder holder, int position);
}
