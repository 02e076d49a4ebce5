package com.dalvonex.app.ui.subscriptions

import androidx.fragment.app.k0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kh.i_2

/**
 * Provides creation extras for the owner, falling back to empty extras.
 */
internal class PaymentOwnerCreationExtrasFallbackProvider(
    private val extrasProducer: (Function0<CreationExtras?>)?,
    private val owner: i_2<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    /**
     * Uses the producer's non-null extras first, then the owner's defaults if it implements
     * HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: k0_2.a(owner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
