/*
 * Returns the fragment's argument bundle and fails fast with an IllegalStateException naming the
 * fragment when no arguments were set.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
