package com.dalvonex.app.ui.subscriptions

import androidx.fragment.app.Fragment
import androidx.fragment.app.k0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kh.i_2

internal class PaymentOwnerFactoryProvider(
    private val fragment: Fragment,
    private val owner: i_2<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    /**
     * Uses the owner's factory if it implements HasDefaultViewModelProviderFactory, otherwise the
     * host fragment's default factory.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return k0_2.a(owner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
    }
}
