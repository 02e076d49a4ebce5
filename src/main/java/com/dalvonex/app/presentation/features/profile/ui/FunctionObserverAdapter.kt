/*
 * Wraps a plain function as a LiveData Observer and forwards each changed value to that function.
 */
package com.dalvonex.app.presentation.features.profile.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter wrapping a function to implement [Observer].
 */
private class FunctionObserverAdapter(
  private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
  override fun onChanged(value: Any?) = function(value)

  /**
   * Equality and hashCode both depend only on the wrapped function, so two adapters around the
   * same function count as the same observer.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is Observer<*>) return false
    if (other !is FunctionAdapter) return false
    return getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun hashCode(): Int = getFunctionDelegate().hashCode()

  override fun getFunctionDelegate(): Function<*> = function
}
