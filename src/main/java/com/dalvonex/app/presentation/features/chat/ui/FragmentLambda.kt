/*
 * Returns the very fragment it holds on every call.
 */
package com.dalvonex.app.presentation.features.chat.ui

import androidx.fragment.app.Fragment

class FragmentLambda(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
