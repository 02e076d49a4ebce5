/*
 * Returns the host activity's default view model factory for the wrapped fragment.
 */
package com.dalvonex.app.ui.subscriptions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PaymentActivityFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws while the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
