package app.util

/** A value handed to its observers once: getContentIfNotHandled gives it the first time only. */
open class Event<out T>(val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}
