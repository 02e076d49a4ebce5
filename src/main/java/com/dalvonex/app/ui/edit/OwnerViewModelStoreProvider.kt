/*
 * Returns the ViewModelStore of the lazily supplied owner and initializes the Lazy on the first
 * call.
 */
package com.dalvonex.app.ui.edit

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        owner.value
            .viewModelStore
}
