package com.dalvonex.app.ui.home.matches

import androidx.fragment.app.k0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ChatFragmentOwnerStoreProvider(private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * Looks the store up on every call rather than caching it.
     */
    override operator fun invoke(): ViewModelStore = k0_2.a(lazyOwner).viewModelStore
}
