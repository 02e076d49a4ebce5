/*
 * Adapts a lambda into a LiveData Observer and hands every changed value to it; equality and
 * hashing follow the wrapped lambda.
 */
package com.dalvonex.app.presentation.features.editprofile.base.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter that forwards [Observer] events to a lambda delegate.
 */
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Two adapters count as equal when they wrap equal lambdas, even when the adapter
            // objects differ.
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function
    
    /**
     * Uses the lambda's hash so that it stays consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
