/*
 * Returns the host activity's default ViewModel factory, reading it from the fragment on each
 * call; it throws when the fragment has no activity.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
