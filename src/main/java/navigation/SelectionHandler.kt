package navigation

/** Held by SharedViewModel as selectionHandler. */
interface SelectionHandler
