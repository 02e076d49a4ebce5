/*
 * Returns the host activity's ViewModelStore, so view models kept there outlive this fragment;
 * requireActivity throws when the fragment is detached.
 */
package com.dalvonex.app.presentation.features.home.base.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

/**
 * Supplies the activity's view model store.
 */
class ViewModelStoreSupplier(
    private val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
