/*
 * Resolves CreationExtras for a view model whose owner comes from a lazy value, trying the
 * producer first.
 */
package com.dalvonex.app.presentation.features.chat.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the creation extras from [extrasProducer], else the owner's defaults, else empty extras.
 */
class CreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val viewModelLazy: Lazy<*>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A producer that returns null counts as no producer.
        extrasProducer?.invoke()?.let { return it }

        // Reading value forces the lazy owner; owners without default factories get empty extras.
        return when (val owner = viewModelLazy.value as ViewModelStoreOwner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
