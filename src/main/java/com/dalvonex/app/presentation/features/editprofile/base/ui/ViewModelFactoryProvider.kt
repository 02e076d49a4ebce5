package com.dalvonex.app.presentation.features.editprofile.base.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lambda provider returning the owner's default [ViewModelProvider.Factory],
 * falling back to the fragment's own factory.
 */
class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner's factory wins. The fragment's own factory is used only when the owner does
        // not implement HasDefaultViewModelProviderFactory.
        return (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
