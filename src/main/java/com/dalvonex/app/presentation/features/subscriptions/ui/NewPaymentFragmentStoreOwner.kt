/*
 * Calls an untyped producer and casts its result to ViewModelStoreOwner, so a null or non-owner
 * result throws.
 */
package com.dalvonex.app.presentation.features.subscriptions.ui

import androidx.lifecycle.ViewModelStoreOwner

class NewPaymentFragmentStoreOwner(
    val ownerProducer: Function0<*>
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer.invoke() as ViewModelStoreOwner
    }
}
