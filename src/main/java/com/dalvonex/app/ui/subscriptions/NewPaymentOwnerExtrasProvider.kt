/*
 * Supplies creation extras from the caller's producer, else from the defaults of a lazily resolved
 * owner, else empty extras.
 */
package com.dalvonex.app.ui.subscriptions

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Resolves creation extras for the owner, falling back to empty extras.
 */
internal class NewPaymentOwnerExtrasProvider(
    private val extrasProducer: (Function0<CreationExtras?>)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The owner is resolved only if the producer is absent or yields null, and an owner
        // lacking HasDefaultViewModelProviderFactory gets CreationExtras.Empty.
        return extrasProducer?.invoke() ?: owner.value.let { nestedOwner ->
            (nestedOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
