/*
 * Casts the wrapped provider's result to ViewModelStoreOwner, and a result that is not an owner
 * throws ClassCastException.
 */
package com.dalvonex.app.ui.edit

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: () -> Any) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        provider() as ViewModelStoreOwner
}
