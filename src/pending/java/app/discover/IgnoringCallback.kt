package app.discover

import M9.b_2

/**
 * Neither method does anything, so results never reach the caller.
 */
internal class IgnoringCallback : b_2 {
    override fun a(e: Exception) {}
    override fun onSuccess() {}
}
