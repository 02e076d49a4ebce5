package com.dalvonex.app.ui.edit

import androidx.fragment.app.Fragment

/**
 * Function object that always returns the fragment it was built with.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
