/*
 * Supplies creation extras from the given producer, falling back to the host activity's defaults.
 */
package com.dalvonex.app.ui.subscriptions

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class PaymentActivityExtrasProvider(
    private val extrasProducer: (Function0<CreationExtras?>)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // An attached activity is required only on the fallback path.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
