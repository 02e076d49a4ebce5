package app.ui.callback

/** Receives the picked age range: from, to, and whether the extended range is allowed. */
typealias AgeCallback = (Int, Int, Boolean) -> Unit
