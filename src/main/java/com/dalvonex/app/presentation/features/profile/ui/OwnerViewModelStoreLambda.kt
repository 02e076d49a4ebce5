/*
 * Returns the ViewModelStore of an owner that is resolved lazily on the first invoke.
 */
package com.dalvonex.app.presentation.features.profile.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class OwnerViewModelStoreLambda(
  private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
