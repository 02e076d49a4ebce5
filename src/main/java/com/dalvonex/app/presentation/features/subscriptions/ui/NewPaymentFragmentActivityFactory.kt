/*
 * Supplies the host activity's default ViewModel factory each time it is invoked.
 */
package com.dalvonex.app.presentation.features.subscriptions.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class NewPaymentFragmentActivityFactory(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
