package com.dalvonex.app.ui.subscriptions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Resolves the view model store from the host activity.
 */
internal class NewPaymentActivityStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    /**
     * Throws IllegalStateException when the fragment has no activity, so invoke only after attach.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
