/*
 * Chooses the ViewModel factory from the lazily resolved owner when that owner offers a default
 * one. It falls back to the fragment's own default factory when the owner is null or provides
 * none.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: kotlin.Lazy<ViewModelStoreOwner?>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved only on the first call, because ownerLazy is not read until invoke
        // runs.
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
    }
}
