/*
 * Returns the lazily resolved owner's view model store, and each call reads owner.value, which
 * triggers the owner's initialization on first use.
 */
package com.dalvonex.app.ui.subscriptions

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Exposes the owner's view model store.
 */
internal class PaymentOwnerViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
