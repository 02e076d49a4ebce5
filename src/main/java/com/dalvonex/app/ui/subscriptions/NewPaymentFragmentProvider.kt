package com.dalvonex.app.ui.subscriptions

import androidx.fragment.app.Fragment

/**
 * Resolves the fragment itself.
 */
internal class NewPaymentFragmentProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {
    /** Returns the fragment. */
    override fun invoke(): Fragment = fragment
}
