/*
 * Supplies the hosting activity's default view model factory on demand; if called before the
 * fragment is attached, requireActivity throws IllegalStateException.
 */
package com.dalvonex.app.presentation.features.home.base.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

/**
 * Supplies the activity's default view model factory.
 */
class ViewModelFactoryOwnerSupplier(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
