/*
 * Chooses the ViewModel factory for a lazily resolved owner. The owner's default factory is
 * preferred, and the fragment's own default factory is the fallback.
 */
package com.dalvonex.app.presentation.features.subscriptions.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class NewPaymentFragmentOwnerFactory(
    val fragment: Fragment,
    val backStackEntry: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value runs the Lazy initializer on first use, so the owner is resolved only when
        // a factory is requested.
        val owner: ViewModelStoreOwner = this.backStackEntry.value
        // An owner without HasDefaultViewModelProviderFactory goes straight to the fragment
        // fallback.
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        if (hasDefaultViewModelProviderFactory != null) {
            val defaultViewModelProviderFactory: ViewModelProvider.Factory? =
                hasDefaultViewModelProviderFactory.defaultViewModelProviderFactory
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory
            }
        }
        // Fall back to the fragment's own factory
        return this.fragment.defaultViewModelProviderFactory
    }
}
