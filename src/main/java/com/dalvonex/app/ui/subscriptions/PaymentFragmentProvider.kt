/*
 * Wraps a fragment as a producer that always returns that same fragment.
 */
package com.dalvonex.app.ui.subscriptions

import androidx.fragment.app.Fragment

class PaymentFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
