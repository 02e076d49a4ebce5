package com.dalvonex.app.ui.subscriptions

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Casts the owner producer's result to a [ViewModelStoreOwner].
 */
class PaymentCastStoreOwnerProvider(
    private val ownerProducer: Function0<Any?>
) : Function0<ViewModelStoreOwner> {
    /**
     * The cast fails on a null result or on any value that is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
