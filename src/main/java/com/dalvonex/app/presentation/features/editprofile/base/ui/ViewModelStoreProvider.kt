package com.dalvonex.app.presentation.features.editprofile.base.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lambda provider returning the [ViewModelStore] of the lazily resolved owner.
 */
class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The owner is taken from the lazy only when the store is asked for, not
        // when this provider is built.
        return lazy.value.viewModelStore
    }
}
