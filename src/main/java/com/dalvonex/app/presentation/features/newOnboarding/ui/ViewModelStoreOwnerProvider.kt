/*
 * Forwards to the given function on every call, so the owner is looked up anew each time and
 * nothing is cached here.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val function: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = function()
}
