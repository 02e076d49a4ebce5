/*
 * Adapts an untyped owner producer into one that returns ViewModelStoreOwner.
 */
package com.dalvonex.app.ui.subscriptions

import androidx.lifecycle.ViewModelStoreOwner

class PaymentOwnerCastProvider(
    private val ownerProducer: Function0<Any?>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // A null or non-owner result makes the cast throw.
        return ownerProducer() as ViewModelStoreOwner
    }
}
