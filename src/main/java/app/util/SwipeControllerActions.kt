package app.util

/** Told which adapter position a swipe on SwipeActionCallback's list has completed. */
interface SwipeControllerActions {
    fun onSwipeAction(position: Int)
}
