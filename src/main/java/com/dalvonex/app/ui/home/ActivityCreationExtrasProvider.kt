/*
 * Supplies CreationExtras from the given function when one is present, else from the host
 * activity.
 */
package com.dalvonex.app.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val function: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // requireActivity throws when the fragment has no activity.
        return function?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
