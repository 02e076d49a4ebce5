/*
 * Supplies ViewModel creation extras from the given provider, or from the host activity's defaults
 * when no provider is given.
 */
package com.dalvonex.app.ui.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val provider: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * The fallback goes through requireActivity, which throws if the fragment is not attached.
     */
    override fun invoke(): CreationExtras =
        provider?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
