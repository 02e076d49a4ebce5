/*
 * Returns the view model store of a lazily resolved owner, resolving the owner on first use.
 */
package com.dalvonex.app.ui.subscriptions

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the owner's view model store.
 */
internal class NewPaymentOwnerStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
