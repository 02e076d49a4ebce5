package com.dalvonex.app.presentation.features.editprofile.base.ui

import androidx.fragment.app.Fragment

/**
 * Lambda provider wrapping a fragment instance.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same instance on every call and keeps a strong reference to it for as long as
     * this provider lives.
     */
    override fun invoke(): Fragment = fragment
}
