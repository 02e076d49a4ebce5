/*
 * Supplies CreationExtras for a ViewModel lookup. It uses the given function when one is present
 * and otherwise falls back to the host activity's defaults.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val function: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * The elvis fallback runs only when function itself is null, because its result type is
     * non-null. requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): CreationExtras =
        function?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
