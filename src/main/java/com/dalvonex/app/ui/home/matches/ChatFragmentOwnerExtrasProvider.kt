/*
 * Picks creation extras in order: the producer's non-null result, then the owner's default extras
 * if it offers them, else CreationExtras.Empty. The lazy owner is resolved only when the producer
 * is absent or returns null.
 */
package com.dalvonex.app.ui.home.matches

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class ChatFragmentOwnerExtrasProvider(private val extrasProducer: (() -> CreationExtras?)?, private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
