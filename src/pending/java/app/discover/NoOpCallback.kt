package app.discover

import M9.b_2

/**
 * Both overrides are empty; nothing happens on success or on exception.
 */
internal class NoOpCallback : b_2 {
    override fun a(e: Exception) {}
    override fun onSuccess() {}
}
