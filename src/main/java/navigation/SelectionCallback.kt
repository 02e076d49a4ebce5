package navigation

/** Held by SharedViewModel as selectionCallback and secondarySelectionCallback; a selection screen reports the chosen position to it. */
interface SelectionCallback {
    fun onSelected(position: Int)
}
