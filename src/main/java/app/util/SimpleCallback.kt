package app.util

/** Told when a screen's task is done. */
interface SimpleCallback {
    fun onDone()
}
