package com.dalvonex.app.ui.subscriptions

import androidx.fragment.app.Fragment

/**
 * Resolves the host fragment itself.
 */
internal class PaymentHostFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    /** Returns the host fragment. */
    override fun invoke(): Fragment = fragment
}
