/*
 * Resolves a view model factory by forcing the lazy owner and checking whether it offers its own
 * default.
 */
package com.dalvonex.app.presentation.features.chat.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's default factory, falling back to the fragment's default factory.
 */
class ViewModelFactoryLambda(
    private val fragment: Fragment,
    private val viewModelLazy: Lazy<*>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The cast throws if the lazy holds a non-owner; null here means no default factory.
        val factoryPromise = (viewModelLazy.value as ViewModelStoreOwner)
            .let { (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory }
        // For example, a plain ViewModelStoreOwner falls back to the fragment's factory.
        return factoryPromise ?: fragment.defaultViewModelProviderFactory
    }
}
