/*
 * Returns, on each call, the default ViewModel factory of the activity that hosts the wrapped
 * fragment.
 */
package com.dalvonex.app.presentation.features.editprofile.base.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Lambda provider returning the host activity's default [ViewModelProvider.Factory].
 */
class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // runs.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
