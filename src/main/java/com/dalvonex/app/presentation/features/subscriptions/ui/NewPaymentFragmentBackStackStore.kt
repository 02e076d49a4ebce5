/*
 * Supplies the ViewModelStore of a lazily resolved owner.
 */
package com.dalvonex.app.presentation.features.subscriptions.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class NewPaymentFragmentBackStackStore(
    val backStackEntry: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // Reading value runs the Lazy initializer on first call, and later calls reuse the same
        // owner.
        return this.backStackEntry.value.viewModelStore
    }
}
