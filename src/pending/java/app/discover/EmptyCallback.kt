package app.discover

import M9.b_2

/**
 * Both methods have empty bodies, so an Exception passed to a is dropped.
 */
internal class EmptyCallback : b_2 {
    override fun a(e: Exception) {}
    override fun onSuccess() {}
}
