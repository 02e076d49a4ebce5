/*
 * Supplies the host activity's view model store, so view models come out activity-scoped; throws
 * IllegalStateException when no activity is attached.
 */
package com.dalvonex.app.presentation.features.home.base.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

/**
 * Supplies the activity's view model store.
 */
class ViewModelStoreOwnerSupplier(
    private val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
