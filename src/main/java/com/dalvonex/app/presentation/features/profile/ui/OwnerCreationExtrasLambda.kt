/*
 * Supplies CreationExtras for a ViewModel scoped to an owner that is resolved lazily.
 */
package com.dalvonex.app.presentation.features.profile.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class OwnerCreationExtrasLambda(
  private val producer: (() -> CreationExtras)?,
  private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // The caller's producer wins, and the owner is resolved only without one. An owner with no
    // default factory yields Empty.
    return producer?.invoke() ?: when (val owner = lazy.value) {
      is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
      else -> CreationExtras.Empty
    }
  }
}
