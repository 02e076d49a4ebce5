/*
 * Sets horizontal item offsets for a RecyclerView. Position 0 gets startSpacing on its left, every
 * other position gets endSpacing, and the last adapter position also gets startSpacing on its
 * right.
 */
package app.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(private val startSpacing: Int, private val endSpacing: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.left = startSpacing
        } else {
            outRect.left = endSpacing
        }
        val adapter: RecyclerView.Adapter<*>? = parent.adapter
        // Without an adapter, the right offset is left untouched.
        if (adapter == null || position != adapter.itemCount - 1) return
        outRect.right = startSpacing
    }
}
