/*
 * Returns the fragment's arguments Bundle, throwing IllegalStateException when the fragment was
 * given no arguments.
 */
package com.dalvonex.app.ui.home

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
