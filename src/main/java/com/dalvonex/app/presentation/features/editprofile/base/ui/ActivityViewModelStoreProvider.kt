/*
 * Returns the host activity's ViewModelStore, so the fragment shares ViewModels scoped to its
 * activity.
 */
package com.dalvonex.app.presentation.features.editprofile.base.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Lambda provider for the host activity [ViewModelStore].
 */
class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Resolved per call; fails while the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
