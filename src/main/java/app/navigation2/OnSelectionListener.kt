package app.navigation2

/** Receives the option picked on a selection step and whether it is visible to matches. */
interface OnSelectionListener {
    fun onSelected(selectedIndex: Int, isVisibleToMatches: Int)
}
