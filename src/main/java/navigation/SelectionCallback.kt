package navigation

/** Held by SharedViewModel as selectionCallback and secondarySelectionCallback. */
interface SelectionCallback
