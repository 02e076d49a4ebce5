/*
 * Hands back the same fragment instance it was built with.
 */
package com.dalvonex.app.ui.home

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
