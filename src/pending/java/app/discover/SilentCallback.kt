package app.discover

import M9.b_2

/**
 * Both bodies are empty: success and an Exception passed to a are ignored.
 */
internal class SilentCallback : b_2 {
    override fun a(e: Exception) {}
    override fun onSuccess() {}
}
