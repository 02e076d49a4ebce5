/*
 * Supplies the fragment's argument bundle when asked, throwing IllegalStateException if the
 * fragment has no arguments.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
}
