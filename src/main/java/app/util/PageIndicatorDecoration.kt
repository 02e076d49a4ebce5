/*
 * Draws a centred row of line dashes, one per adapter item, and highlights the dash for the first
 * visible item of a LinearLayoutManager. onDraw paints all inactive dashes first and then the
 * active one on top. Both use one shared Paint, and each draw method sets its colour before
 * drawing. While the list scrolls, the highlight is split between the current dash and the next
 * one in proportion to how far the current item has moved to the left.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import kotlin.math.max

/**
 * A RecyclerView.ItemDecoration implementation for page indicators.
 */
class PageIndicatorDecoration(
    private val context: Context,
    private var dotLength: Float,
) : RecyclerView.ItemDecoration() {

    /**
     * Reserved under every item through getItemOffsets, and scaled from dp by the system display
     * density.
     */
    private val bottomSpacing: Int = (16 * density).toInt()

    private val strokeWidth: Float = 3 * density
    private val dotGap: Float = 12 * density
    private val defaultDuration = AnimationDefaults.animationDuration()

    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()

    /**
     * Round caps extend each dash by half the stroke width at both ends, beyond dotLength.
     */
    private val paint: Paint = Paint().apply { // style settings
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@PageIndicatorDecoration.strokeWidth
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Add space for the page indicator
        outRect.bottom = bottomSpacing
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        // Nothing is drawn when the list has no adapter.
        val itemCount = parent.adapter?.itemCount ?: return
        // Centres the row: for 3 items, dotLength 20 and dotGap 24 (density 2), the row is 60 +
        // 2*24 = 108 wide, so on a 500 px wide list it starts at x = 196.
        val totalLength: Float = (dotLength * itemCount) +
                (max(0, itemCount - 1) * dotGap)
        val startX = ((parent.width - totalLength) / 2f)

        // Draw inactive page indicators
        drawInactiveDots(canvas, startX, 10f, itemCount)

        // Draw active page indicator

        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        // When no item is visible, only the inactive dashes are shown.
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return // found nothing
        }

        // find offset of active page (if the user is scrolling)
        val dot: View? = layoutManager.findViewByPosition(activePosition)
        // Returns before drawing the highlight if the view for that position is not laid out.
        val left = dot?.left ?: return
        val width = dot.width

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        val progress = interpolator.getInterpolation(left * -1 / width.toFloat())
        // A left of -150 on a 600 px wide item gives a raw progress of 0.25. The interpolator
        // eases this value before it decides how much of the highlight moves to the next dash.
        drawActiveDot(canvas, startX, 10f, activePosition, progress, itemCount)
    }

    private fun drawActiveDot(
        canvas: Canvas,
        startX: Float,
        startY: Float,
        activePosition: Int,
        progress: Float,
        itemCount: Int,
    ) {
        // width of item indicator including padding
        val itemWidth: Float = dotLength + dotGap
        paint.color = ContextCompat.getColor(context, R.color.indicator_color_p)
        if (progress == 0f) { // no swipe, draw a normal indicator
            val highlightStart = startX + (itemWidth * activePosition)
            canvas.drawLine(
                highlightStart, startY,
                highlightStart + dotLength, startY, paint
            )
        } else {
            val highlightStart = (startX + (itemWidth * activePosition))
            // The current dash loses partialLength from its left while the next dash gains the
            // same amount, so the highlighted total stays dotLength.
            val partialLength: Float = dotLength * progress

            // draw the cut off foreground indicator
            canvas.drawLine(
                highlightStart + partialLength, startY,
                highlightStart + dotLength, startY,
                paint
            )

            // The last item has no following dash to take the moving part.
            if (activePosition < itemCount - 1) {
                val rightHighlightStart = highlightStart + itemWidth
                // draw next page partial indicator on the right
                canvas.drawLine(
                    rightHighlightStart, startY,
                    rightHighlightStart + partialLength, startY,
                    paint
                )
            }
        }
    }

    private fun drawInactiveDots(
        canvas: Canvas,
        xStart: Float,
        yPosition: Float,
        itemCount: Int,
    ) {
        // Width of item indicator including padding
        val itemWidth: Float = dotLength + dotGap
        // Dashes are placed dotLength + dotGap apart, which matches the slots drawActiveDot
        // computes from the same startX.
        var start: Float = xStart
        paint.color = ContextCompat.getColor(context, R.color.indicator_color)

        for (i: Int in 0 until itemCount) {
            canvas.drawLine(start, yPosition, start + dotLength, yPosition, paint)
            start += itemWidth
        }
    }

    companion object {
        /**
         * Taken from the system resources, not from the passed context, and shared by every
         * instance.
         */
        private val density = Resources.getSystem().displayMetrics.density
    }
}
