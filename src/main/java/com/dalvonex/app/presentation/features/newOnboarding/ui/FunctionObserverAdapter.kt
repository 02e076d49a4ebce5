/*
 * Turns a plain function into a LiveData Observer whose identity follows the wrapped function
 * rather than the adapter object.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a plain function to an [Observer]. */
internal class FunctionObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = function(value)

    /**
     * Equal only to objects that are both an Observer and a FunctionAdapter and that wrap an equal
     * function. Two adapters around one function therefore count as the same observer, while a
     * plain Observer never matches.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return functionDelegate == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Hashes on the wrapped function so the hash agrees with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
