/*
 * Casts the producer's result to ViewModelStoreOwner. A result of any other type throws
 * ClassCastException.
 */
package com.dalvonex.app.presentation.features.profile.ui

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelOwnerLambda(
  private val producer: () -> Any
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = producer() as ViewModelStoreOwner
}
