/*
 * Adapts a one-argument function into a LiveData observer that passes each new value straight to
 * that function.
 */
package com.dalvonex.app.presentation.features.home.base.ui

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to [function].
 */
internal class FunctionObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Observers are equal when they wrap the same function, so equality-based lookups such as
     * observer removal match; hashCode below follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
