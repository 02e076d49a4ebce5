/*
 * Returns the host activity's default view model factory, looking it up again on each call.
 */
package com.dalvonex.app.ui.subscriptions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Resolves the factory from an Activity.
 */
internal class NewPaymentActivityFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException if the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
