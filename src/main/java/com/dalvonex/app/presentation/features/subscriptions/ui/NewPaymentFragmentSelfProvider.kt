/*
 * Returns the fragment it was constructed with, unchanged, on every call.
 */
package com.dalvonex.app.presentation.features.subscriptions.ui

import androidx.fragment.app.Fragment

class NewPaymentFragmentSelfProvider(
    val fragment: Fragment
) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return this.fragment
    }
}
