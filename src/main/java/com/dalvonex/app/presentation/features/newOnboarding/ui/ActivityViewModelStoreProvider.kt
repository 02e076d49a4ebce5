/*
 * Returns the host activity's ViewModelStore on each call, so ViewModels obtained through it live
 * at activity scope and are shared by that activity's fragments.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
