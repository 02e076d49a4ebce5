/*
 * Gives the host activity's view model store, so view models stored there outlive any single
 * fragment.
 */
package com.dalvonex.app.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ViewModelStoreSupplier(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
