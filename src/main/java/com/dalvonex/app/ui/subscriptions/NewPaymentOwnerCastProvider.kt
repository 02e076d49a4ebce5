package com.dalvonex.app.ui.subscriptions

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Casts the owner producer's result to a [ViewModelStoreOwner].
 */
internal class NewPaymentOwnerCastProvider(
    private val ownerProducer: Function0<Any?>,
) : Function0<ViewModelStoreOwner> {
    /**
     * Throws if the producer returns null or anything that is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
