package com.dalvonex.app.ui.subscriptions

import androidx.fragment.app.Fragment
import androidx.fragment.app.k0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kh.i_2

/**
 * Resolves the owner's factory, falling back to the host fragment's factory.
 */
internal class NewPaymentOwnerFactoryProvider(
    private val fragment: Fragment,
    private val owner: i_2<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    /**
     * An owner that does not implement HasDefaultViewModelProviderFactory falls back to the host
     * fragment's default factory rather than the activity's.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return k0_2.a(owner).let { nestedOwner ->
            (nestedOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }
}
