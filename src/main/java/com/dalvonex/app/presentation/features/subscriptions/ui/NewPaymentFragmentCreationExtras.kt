/*
 * Chooses CreationExtras for a ViewModel: a non-null result from the supplied producer is used
 * first, otherwise the host activity's defaults.
 */
package com.dalvonex.app.presentation.features.subscriptions.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class NewPaymentFragmentCreationExtras(
    private val extrasProducer: Function0<*>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val producer = this.extrasProducer
        if (producer != null) {
            // The producer is untyped, so its result is cast, and a result that is not
            // CreationExtras throws ClassCastException.
            val extras = producer.invoke() as CreationExtras?
            if (extras != null) {
                return extras
            }
        }
        // Also reached when the producer exists but returns null.
        return this.fragment.requireActivity().defaultViewModelCreationExtras
    }
}
