/*
 * Adds a right swipe to RecyclerView rows: onChildDraw moves the row up to about 130dp and draws a
 * round icon in the uncovered strip. The action fires from a touch listener on release once the
 * row is at least 100dp out, not from onSwiped, and the next convertToAbsoluteDirection call then
 * reports no direction. Animation and haptic state live in fields kept across frames.
 */
package app.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import androidx.appcompat.content.res.AppCompatResources

import com.dalvonex.app.R
import kotlin.math.absoluteValue
import kotlin.math.min

class SwipeActionCallback(private val context: Context, private val swipeControllerActions: SwipeControllerActions) : ItemTouchHelper.Callback() {

    /**
     * getMovementFlags and onChildDraw assign these before drawIcons reads them.
     */
    private lateinit var mView: View
    private lateinit var imageDrawable:Drawable
    private lateinit var shareRound:Drawable

    /**
     * Advances revealProgress from frame time and draws the icon pair centered in the uncovered
     * strip; returns early until onChildDraw has stored a holder.
     */
    private fun drawIcons(c: Canvas) {
        if(viewHolder == null) {
            return
        }
        val x = mView.translationX
        val currentTime = System.currentTimeMillis()
        // Caps the step at 17ms, so a full 180ms reveal takes about 11 frames even after a stall;
        // e.g. dt 17 adds about 0.094.
        val dt = min(17L, currentTime-lastFrameTime)
        lastFrameTime = currentTime
        // Past 30dp progress rises toward 1, invalidating for another frame until it gets there;
        // between 0 and 30dp it falls and snaps to 0 below 0.1; at rest all flags reset.
        if (x >= dp(30)) {
            if(revealProgress < 1f) {
                revealProgress += dt / 180f
                if(revealProgress > 1f) {
                    revealProgress = 1f
                } else {
                    mView.invalidate()
                }
            }
        } else if (x <= 0) {
            revealProgress = 0f
            armed = false
            hapticFired = false
        } else {
            if(revealProgress > 0) {
                revealProgress -= dt / 180f
                if (revealProgress < 0.1f) {
                    revealProgress = 0f
                } else {
                    mView.invalidate()
                }
            }
        }
        val scale : Float
        val opacity: Float
        // Past 30dp the icon overshoots: progress 0.4 gives scale 0.6, 0.8 peaks at 1.2, and 1.0
        // settles back to 1.0; opacity reaches 255 at progress 0.8.
        if (x >= dp(30)) {
            if (revealProgress <= 0.8f) {
                scale = revealProgress / 0.8f * 1.2f
            } else {
                scale = 1.2f - ((revealProgress - 0.8f)/0.2f) * 0.2f
            }
            opacity = min(255f,(255f * (revealProgress / 0.8f)))
        } else {
            scale = revealProgress
            opacity = min(255f, (255f * revealProgress))
        }
        val alpha = opacity.toInt()
        shareRound.alpha = alpha
        imageDrawable.alpha = alpha

        // Haptic feedback fires once per drag, at 100dp, the same distance that triggers the
        // action on release; hapticFired clears only when the row returns to 0.
        if(!hapticFired && armed) {
            if(mView.translationX >= dp(100)) {
                mView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                hapticFired = true
            }
        }

        // The icon centers in the gap left by the row and holds at 65dp once the row passes 130dp;
        // e.g. at 80dp it centers at 40dp.
        val xx = if(mView.translationX > dp(130))
            (dp(130) / 2)
         else
            (x / 2).toInt()
        val yy = mView.top + mView.measuredHeight / 2

        shareRound.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.swipe_share_tint), PorterDuff.Mode.MULTIPLY))
        shareRound.setBounds(
            ((xx - dp(18) * scale).toInt()),
            ((yy - dp(18) * scale).toInt()),
            ((xx + dp(18) * scale).toInt()),
            ((yy + dp(18) * scale).toInt())
        )
        shareRound.draw(c)

        imageDrawable.setBounds(
            ((xx - dp(12) * scale).toInt()),
            ((yy - dp(11) * scale).toInt()),
            ((xx + dp(12) * scale).toInt()),
            ((yy + dp(10) * scale).toInt())
        )
        imageDrawable.draw(c)
        shareRound.alpha = 255
        imageDrawable.alpha = 255
    }

    private var lastFrameTime = 0L
    private var revealProgress = 0f
    private var viewHolder : RecyclerView.ViewHolder?= null

    private fun dp(value: Int) : Int{
        return AppUtils.dpToPixels(value, context)
    }

    /**
     * touchReleased is set by the touch listener; the next call clears it and returns 0, meaning
     * no allowed direction for that check.
     */
    override fun convertToAbsoluteDirection(i: Int, i1: Int): Int {
        if(touchReleased) {
            touchReleased = false
            return ItemTouchHelper.ACTION_STATE_IDLE
        }
        return super.convertToAbsoluteDirection(i, i1)
    }

    private var touchReleased =  false

    /**
     * Replaces the RecyclerView's touch listener on every swipe frame; returning false leaves the
     * events to RecyclerView and ItemTouchHelper.
     */
    private fun attachTouchListener(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        recyclerView.setOnTouchListener { _, event ->
            touchReleased = event?.action == MotionEvent.ACTION_CANCEL || event?.action == MotionEvent.ACTION_UP
            if(touchReleased) {
                // The threshold uses the absolute translation, and the position is read at release
                // from the holder captured here.
                if(mView.translationX.absoluteValue >= dp(100))  {
                    swipeControllerActions.onSwipeAction(viewHolder.bindingAdapterPosition)
                }
            }
            false
        }
    }

    private var hapticFired = false
    private var armed = false
    private var previousDx = 0f
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        mView = viewHolder.itemView
        if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            attachTouchListener(recyclerView, viewHolder)
        }
        // Beyond 130dp the base class is skipped, so the row stops following the finger; a
        // shrinking dX resumes it.
        if(mView.translationX < dp(130) || dX < previousDx) {
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
            previousDx = dX
            armed = true
        }
        this.viewHolder = viewHolder
        drawIcons(c)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        return false
    }

    /**
     * Reloads both drawables on every call so drawIcons always has them; view types 0 to 7 return
     * 0 and cannot be swiped, and any other type allows a right swipe.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        mView = viewHolder.itemView
        val viewType = viewHolder.itemViewType
        imageDrawable = AppCompatResources.getDrawable(context, R.drawable.swipe_action_icon)!!
        shareRound = AppCompatResources.getDrawable(context, R.drawable.swipe_share_round)!!
        return when(viewType){
            0 -> {
                0
            }
            1 -> {
                0
            }
            2 -> {
                0
            }
            3 -> {
                0
            }
            4 -> {
                0
            }
            5 -> {
                0
            }
            6 -> {
                0
            }
            7 -> {
                0
            }
            else -> {
                ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.RIGHT)
            }
        }
    }

    /**
     * Left empty because the action runs from the touch listener on release.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {

    }

}
