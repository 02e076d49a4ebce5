/*
 * Returns the host activity's default view model factory, read anew on each call, so the fragment
 * must be attached.
 */
package com.dalvonex.app.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
