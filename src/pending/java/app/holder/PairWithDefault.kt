package app.holder

import app.callbacks.AgeCallback

/**
 * second defaults to null, so callers may pass only value and first.
 */
class PairWithDefault(
    private val value: Any?,
    private val first: AgeCallback?,
    private val second: AgeCallback? = null
) : BaseFragment {
    // Not passed in; always taken from the shared default
    private val third = DefaultCallbacks.create()
}
