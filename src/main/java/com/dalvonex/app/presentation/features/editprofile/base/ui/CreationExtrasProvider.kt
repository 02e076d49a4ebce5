package com.dalvonex.app.presentation.features.editprofile.base.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Lambda provider returning [CreationExtras] from [function], else the owner's
 * defaults when it is a [HasDefaultViewModelProviderFactory], else [CreationExtras.Empty].
 */
class CreationExtrasProvider(
    private val function: (() -> CreationExtras?)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The order is caller extras, then the owner's defaults, then CreationExtras.Empty, so the
        // result is never null. A null returned by function falls through just like a missing
        // function.
        return function?.invoke()
            ?: (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
