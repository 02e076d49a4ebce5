/*
 * Robolectric test of EndlessScrollListener's decision to call loadMore after a scroll. A
 * LinearLayoutManager subclass returns fixed visible, total and first-visible counts, so no real
 * layout is needed, and one onScrolled call is counted.
 */
package app.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Paging rule: load the next page once first visible + visible count reaches the total. */
@RunWith(RobolectricTestRunner::class)
class EndlessScrollListenerTest {

    private fun loads(visible: Int, total: Int, first: Int, more: Boolean): Int {
        val context = RuntimeEnvironment.getApplication()
        val lm = object : LinearLayoutManager(context) {
            override fun getChildCount() = visible
            override fun getItemCount() = total
            override fun findFirstVisibleItemPosition() = first
        }
        var calls = 0
        val listener = object : EndlessScrollListener(lm) {
            override fun hasMore() = more
            override fun loadMore() { calls++ }
        }
        // A downward scroll of 10 pixels; the result is how many times loadMore ran.
        listener.onScrolled(RecyclerView(context), 0, 10)
        return calls
    }

    @Test
    fun pagingRule() {
        // 18 + 2 = 20 reaches the total of 20 and loads once; 17 + 2 = 19 does not, and a first
        // position of -1 (nothing visible) does not load; the last case differs only in hasMore
        // returning true.
        assertEquals(1, loads(2, 20, 18, false))
        assertEquals(0, loads(2, 20, 17, false))
        assertEquals(0, loads(2, 20, -1, false))
        assertEquals(0, loads(2, 20, 18, true))
    }
}
