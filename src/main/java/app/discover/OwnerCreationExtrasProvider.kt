/*
 * Supplies view model CreationExtras, trying the optional provider first, then the lazily resolved
 * owner's defaults, and finally CreationExtras.Empty.
 */
package app.discover

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerCreationExtrasProvider(private val provider: (() -> CreationExtras)?, private val lazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val creationExtras = provider?.invoke()
        if (creationExtras != null) {
            return creationExtras
        }
        val owner = lazy.value
        // An owner without a default factory has no default extras, so Empty is returned.
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
