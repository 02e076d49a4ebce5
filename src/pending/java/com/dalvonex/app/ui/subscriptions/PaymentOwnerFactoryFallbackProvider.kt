package com.dalvonex.app.ui.subscriptions

import androidx.fragment.app.Fragment
import androidx.fragment.app.k0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kh.i_2

class PaymentOwnerFactoryFallbackProvider(
    private val fragment: Fragment,
    private val owner: i_2<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    /**
     * Falls back to the host fragment's factory when the owner does not implement
     * HasDefaultViewModelProviderFactory.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return k0_2.a(owner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
    }
}
