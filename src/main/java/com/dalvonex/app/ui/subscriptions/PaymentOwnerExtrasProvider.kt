/*
 * Chooses creation extras from the producer, the lazily resolved owner's defaults, or
 * CreationExtras.Empty, in that order.
 */
package com.dalvonex.app.ui.subscriptions

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class PaymentOwnerExtrasProvider(
    private val extrasProducer: (Function0<CreationExtras?>)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // owner.value is read only on the fallback path, so the lazy owner may never initialize.
        return extrasProducer?.invoke() ?: owner.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
