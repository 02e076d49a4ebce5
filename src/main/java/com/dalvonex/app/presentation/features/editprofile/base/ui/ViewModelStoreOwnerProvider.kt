/*
 * Calls the wrapped function on every invoke, so the owner is looked up each time rather than
 * stored once.
 */
package com.dalvonex.app.presentation.features.editprofile.base.ui

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lambda provider wrapping a [ViewModelStoreOwner] reference.
 */
class ViewModelStoreOwnerProvider(private val function: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = function()
}
