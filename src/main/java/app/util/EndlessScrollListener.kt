/*
 * Drives paging from RecyclerView scroll events: whenever hasMore() returns false and the visible
 * window reaches the last item, loadMore() is called on the subclass.
 */
package app.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(private var layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        if (!hasMore()) {
            // A negative first position means nothing is laid out, so no load fires.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                loadMore()
            }
        }
    }

    abstract fun hasMore(): Boolean
    abstract fun loadMore()
}
