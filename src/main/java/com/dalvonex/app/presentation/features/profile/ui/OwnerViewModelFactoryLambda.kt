/*
 * Chooses the ViewModel factory for an owner that is resolved lazily on the first invoke.
 */
package com.dalvonex.app.presentation.features.profile.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class OwnerViewModelFactoryLambda(
  private val fragment: Fragment,
  private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // Owners that provide a default factory use their own. Any other owner falls back to the
    // fragment's default factory.
    val owner = lazy.value
    return if (owner is HasDefaultViewModelProviderFactory) {
      owner.defaultViewModelProviderFactory
    } else {
      fragment.defaultViewModelProviderFactory
    }
  }
}
