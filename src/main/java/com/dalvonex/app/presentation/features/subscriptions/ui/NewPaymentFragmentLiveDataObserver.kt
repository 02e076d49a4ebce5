/*
 * Adapts a Kotlin function into a LiveData Observer and forwards each emitted value to it.
 */
package com.dalvonex.app.presentation.features.subscriptions.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; equal to any other adapter wrapping the same function.
internal class NewPaymentFragmentLiveDataObserver<T>(
    private val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Both type checks are needed because getFunctionDelegate is only reachable through
        // FunctionAdapter, and a plain Observer never compares equal.
        if ((other is Observer<*>) && (other is FunctionAdapter)) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> =
        this.function

    override fun onChanged(value: T) {
        this.function.invoke(value)
    }

    /**
     * Hashing the same delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
