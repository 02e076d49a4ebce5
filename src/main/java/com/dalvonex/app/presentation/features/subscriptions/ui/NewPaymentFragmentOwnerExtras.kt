package com.dalvonex.app.presentation.features.subscriptions.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class NewPaymentFragmentOwnerExtras(
    val extrasProducer: Function0<*>?,
    val backStackEntry: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    /**
     * Order: a non-null producer result first, then the owner's defaults if it implements
     * HasDefaultViewModelProviderFactory, else CreationExtras.Empty; the result is never null.
     */
    override fun invoke(): CreationExtras {
        val function0 = this.extrasProducer
        if (function0 != null) {
            val creationExtrasInvoke = function0.invoke() as CreationExtras?
            if (creationExtrasInvoke != null) {
                return creationExtrasInvoke
            }
        }
        // The owner is reached only after the producer yields nothing.
        val owner: ViewModelStoreOwner = this.backStackEntry.value
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
        }
        // Owner offers no defaults
        return CreationExtras.Empty
    }
}
