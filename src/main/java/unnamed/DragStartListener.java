package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Told when a view holder asks to be dragged (a long press). */
public interface DragStartListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
