/*
 * Builds an ItemDecoration that spaces a grid of itemsInRow columns and gives the first
 * topOversize adapter positions zero offsets.
 */
package app.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun createGridSpacingDecoration(
    itemsInRow: Int,
    gridSpacing: Int,
    includeEdge: Boolean,
    topOversize: Int,
): RecyclerView.ItemDecoration {
    return object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Subtracting topOversize makes the first grid cell index 0, so the column and
            // first-row checks ignore the leading items.
            val position =
                parent.getChildAdapterPosition(view) - topOversize
            if (position >= 0) {
                val column = position % itemsInRow

                if (includeEdge) {
                    // The integer split keeps every gap equal to gridSpacing: with 3 columns and
                    // spacing 30, columns 0, 1 and 2 get left/right offsets of 30/10, 20/20 and
                    // 10/30.
                    outRect.left =
                        gridSpacing - column * gridSpacing / itemsInRow
                    outRect.right =
                        (column + 1) * gridSpacing / itemsInRow

                    if (position < itemsInRow) {
                        outRect.top = gridSpacing
                    }
                    outRect.bottom = gridSpacing
                } else {
                    // Without edges, outer sides get nothing: the same 3 columns and spacing 30
                    // give 0/20, 10/10 and 20/0, and only rows after the first get top spacing.
                    outRect.left =
                        column * gridSpacing / itemsInRow
                    outRect.right =
                        gridSpacing - (column + 1) * gridSpacing / itemsInRow
                    if (position >= itemsInRow) {
                        outRect.top = gridSpacing
                    }
                }
            } else {
                outRect.left = 0
                outRect.right = 0
                outRect.top = 0
                outRect.bottom = 0
            }
        }
    }
}
