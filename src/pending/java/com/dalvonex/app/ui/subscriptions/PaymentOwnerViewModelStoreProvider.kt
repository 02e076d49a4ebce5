package com.dalvonex.app.ui.subscriptions

import androidx.fragment.app.k0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kh.i_2

/**
 * Exposes the owner's view model store.
 */
internal class PaymentOwnerViewModelStoreProvider(
    private val owner: i_2<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    /**
     * The owner is resolved on each call, so the store is read at invoke time.
     */
    override fun invoke(): ViewModelStore {
        return k0_2.a(owner).viewModelStore
    }
}
