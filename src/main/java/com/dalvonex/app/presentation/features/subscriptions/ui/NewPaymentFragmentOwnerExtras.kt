/*
 * Chooses CreationExtras for a ViewModel scoped to a lazily resolved owner. A non-null result from
 * the supplied producer wins, then the owner's default extras, and CreationExtras.Empty is used
 * last.
 */
package com.dalvonex.app.presentation.features.subscriptions.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class NewPaymentFragmentOwnerExtras(
    val extrasProducer: Function0<*>?,
    val backStackEntry: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val producer = this.extrasProducer
        if (producer != null) {
            // A non-null result that is not CreationExtras throws ClassCastException, and null
            // falls through to the owner.
            val extras = producer.invoke() as CreationExtras?
            if (extras != null) {
                return extras
            }
        }
        // The owner is resolved only here, so the Lazy stays uninitialized when the producer
        // already supplied extras.
        val owner: ViewModelStoreOwner = this.backStackEntry.value
        // An owner that does not implement HasDefaultViewModelProviderFactory yields null here.
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
        }
        // Owner offers no defaults
        return CreationExtras.Empty
    }
}
