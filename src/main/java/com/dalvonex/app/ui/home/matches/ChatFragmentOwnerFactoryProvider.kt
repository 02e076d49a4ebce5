/*
 * Returns the lazily resolved owner's default ViewModel factory when it implements
 * HasDefaultViewModelProviderFactory, otherwise the fragment's default factory; every invocation
 * forces the lazy owner.
 */
package com.dalvonex.app.ui.home.matches

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class ChatFragmentOwnerFactoryProvider(private val fragment: Fragment, private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory = (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
