/*
 * Hands out the host activity's default view model factory. The fragment must be attached when it
 * is invoked.
 */
package com.dalvonex.app.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ProviderFactorySupplier(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
