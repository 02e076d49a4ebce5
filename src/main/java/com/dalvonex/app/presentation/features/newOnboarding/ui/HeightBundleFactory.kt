/*
 * Builds the navigation bundle for the height step: a single-field selector with a fixed icon and
 * texts, using the caller's height strings as its options in the given order.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import android.os.Bundle
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.FieldSelectorFragmentArgument
import app.navigation2.NewFieldSelectorFragmentArgs

internal class HeightBundleFactory(
    private val heights: List<String>
) : () -> Bundle {
    override fun invoke(): Bundle {
        val argument = FieldSelectorFragmentArgument(
            R.drawable.height_icon,
            "How tall\nare you?",
            "This is to avoid any surprises on the first date.",
            heights
        )
        return NewFieldSelectorFragmentArgs(argument).toBundle()
    }
}
