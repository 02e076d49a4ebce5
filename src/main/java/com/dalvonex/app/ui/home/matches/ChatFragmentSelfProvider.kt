/*
 * Every invocation returns the same fragment given at construction.
 */
package com.dalvonex.app.ui.home.matches

import androidx.fragment.app.Fragment

public class ChatFragmentSelfProvider(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
