package com.dalvonex.app.presentation.features.chat.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the owner held by [viewModelLazy].
 */
class ViewModelStoreLambda(
    private val viewModelLazy: Lazy<*>
) : () -> ViewModelStore {
    /**
     * Reading value forces the lazy, and a value that is not a ViewModelStoreOwner throws
     * ClassCastException.
     */
    override fun invoke(): ViewModelStore =
        (viewModelLazy.value as ViewModelStoreOwner).viewModelStore
}
