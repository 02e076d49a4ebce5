/*
 * Returns the host activity's default ViewModelProvider.Factory each time it is invoked; invoking
 * while the fragment has no activity makes requireActivity throw IllegalStateException.
 */
package com.dalvonex.app.presentation.features.home.base.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

/**
 * Supplies the activity's default view model factory.
 */
class ViewModelFactorySupplier(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
