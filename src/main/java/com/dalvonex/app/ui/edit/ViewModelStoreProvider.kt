/*
 * Returns the host activity's ViewModelStore, which gives ViewModels activity scope; the fragment
 * must be attached.
 */
package com.dalvonex.app.ui.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
