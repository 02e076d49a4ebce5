/*
 * Supplies creation extras, taking the caller's producer first and the host activity's defaults
 * second.
 */
package com.dalvonex.app.ui.subscriptions

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Resolves creation extras from an Activity.
 */
internal class NewPaymentActivityExtrasProvider(
    private val extrasProducer: (Function0<CreationExtras?>)?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The activity lookup throws on a detached fragment, and it happens only when the producer
        // is missing or returns null.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
