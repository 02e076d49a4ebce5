/*
 * Chooses the ViewModel factory for a lazily resolved owner. It uses the owner's own default
 * factory when the owner implements HasDefaultViewModelProviderFactory, and otherwise falls back
 * to the fragment's default factory.
 */
package com.dalvonex.app.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewProfileFragmentDefaultFactory(
    private val fragment: androidx.fragment.app.Fragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        // Reading value runs the lazy initializer on first use, so the owner must be creatable
        // whenever this is invoked.
        val stableOwner = lazyOwner.value
        val ownerFactory =
            (stableOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return ownerFactory ?: fragment.defaultViewModelProviderFactory
    }
}
