package com.dalvonex.app.presentation.features.chat.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the creation extras from [extrasProducer], else the activity's default extras.
 */
class ActivityCreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * Producer extras take priority. Activity defaults apply only without a producer, and reading
     * them throws when the fragment is detached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
