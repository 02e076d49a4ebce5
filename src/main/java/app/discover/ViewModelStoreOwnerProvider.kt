/*
 * Forwards to the wrapped function and returns whatever owner it yields on each call.
 */
package app.discover

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = provider()
}
