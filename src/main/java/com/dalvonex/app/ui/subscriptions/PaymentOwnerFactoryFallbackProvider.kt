/*
 * Returns the lazy owner's default view model factory, or the fragment's default factory when the
 * owner lacks one.
 */
package com.dalvonex.app.ui.subscriptions

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class PaymentOwnerFactoryFallbackProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The as? cast yields null for owners without HasDefaultViewModelProviderFactory, which
        // sends control to the fragment fallback.
        return owner.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
    }
}
