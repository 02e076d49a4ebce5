/*
 * Supplies CreationExtras from the given function when one is present. Otherwise it uses the
 * lazily resolved owner's defaults, or CreationExtras.Empty when the owner is null or offers no
 * defaults.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(
    private val function: (() -> CreationExtras)?,
    private val ownerLazy: kotlin.Lazy<ViewModelStoreOwner?>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = function?.invoke() ?: run {
        // Reading ownerLazy here, not in the constructor, defers resolving the owner until the
        // extras are first needed.
        val owner = ownerLazy.value
        if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
