/*
 * Supplies the host activity's ViewModelStore, so ViewModels kept in it are scoped to the activity
 * rather than the fragment.
 */
package com.dalvonex.app.presentation.features.subscriptions.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class NewPaymentFragmentActivityViewModelStore(
    private val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return this.fragment.requireActivity().viewModelStore
    }
}
