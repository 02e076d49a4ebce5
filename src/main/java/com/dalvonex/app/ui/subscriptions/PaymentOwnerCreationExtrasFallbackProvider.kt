/*
 * Supplies creation extras in three steps: the caller's producer, then the lazy owner's defaults,
 * then empty extras.
 */
package com.dalvonex.app.ui.subscriptions

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides creation extras for the owner, falling back to empty extras.
 */
internal class PaymentOwnerCreationExtrasFallbackProvider(
    private val extrasProducer: (Function0<CreationExtras?>)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The owner is resolved only when the producer is absent or returns null, and an owner
        // without HasDefaultViewModelProviderFactory yields Empty.
        return extrasProducer?.invoke() ?: owner.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
