/*
 * Picks a ViewModel factory: the lazy owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory.
 */
package com.dalvonex.app.ui.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    /**
     * Reading owner.value initializes the lazy owner if it has not been initialized yet, so the
     * owner must be obtainable at this point.
     */
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
