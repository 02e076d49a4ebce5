package com.dalvonex.app.ui.subscriptions

import androidx.fragment.app.k0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kh.i_2

/**
 * The owner is resolved on each invoke, not at construction.
 */
class PaymentOwnerStoreProvider(private val owner: i_2<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return k0_2.a(owner).viewModelStore
    }
}
