/*
 * Resolves creation extras in order: the given provider first, then the default extras of the lazy
 * owner if it has a default factory, and CreationExtras.Empty last.
 */
package com.dalvonex.app.ui.edit

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(
    private val provider: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Because of the elvis chain, the lazy owner is only initialized when no provider is given.
     */
    override fun invoke(): CreationExtras =
        provider?.invoke()
            ?: (owner.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
