/*
 * Builds the navigation bundle for the religion step, listing each faith from the application
 * fields by name with a fixed icon and texts.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import android.os.Bundle
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.FieldSelectorFragmentArgument
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import app.navigation2.NewFieldSelectorFragmentArgs

internal class ReligionBundleFactory(
    private val fields: ApplicationFields
) : () -> Bundle {
    override fun invoke(): Bundle {
        // Titles keep the order of faiths, and ReligionSelectionHandler maps the picked index back
        // into fields.faiths, so both must read the same ApplicationFields.
        val titles = fields.faiths.map { it.name }
        val argument = FieldSelectorFragmentArgument(
            R.drawable.religion_icon,
            "What religion do\nyou follow? ",
            "Select the option that resonates with you.",
            titles
        )
        return NewFieldSelectorFragmentArgs(argument).toBundle()
    }
}
