/*
 * Returns the view model store of the lazily resolved owner, initializing the owner on first
 * access.
 */
package com.dalvonex.app.ui.home.matches

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ChatFragmentOwnerStoreProvider(private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = lazyOwner.value.viewModelStore
}
