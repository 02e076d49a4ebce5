package com.dalvonex.app.presentation.features.newOnboarding.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
    private val ownerLazy: kotlin.Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * The store is resolved on each call from ownerLazy, not at construction.
     */
    override fun invoke(): ViewModelStore =
        ownerLazy.value.viewModelStore
}
