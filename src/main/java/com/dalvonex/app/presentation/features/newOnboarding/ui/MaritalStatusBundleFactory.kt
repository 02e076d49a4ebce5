/*
 * Builds the navigation bundle for the relationship-status step, listing the marital statuses from
 * the application fields by name with a fixed icon and texts.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import android.os.Bundle
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.FieldSelectorFragmentArgument
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import app.navigation2.NewFieldSelectorFragmentArgs

internal class MaritalStatusBundleFactory(
    private val fields: ApplicationFields
) : () -> Bundle {
    override fun invoke(): Bundle {
        // Titles keep the order of marital_statuses, and MaritalStatusSelectionHandler maps a
        // picked index back into that same list.
        val titles = fields.marital_statuses.map { it.name }
        val argument = FieldSelectorFragmentArgument(
            R.drawable.status_icon,
            "What’s your\nstatus? ",
            "By selecting an option below, you confirm that you’re not in a committed relationship.",
            titles
        )
        return NewFieldSelectorFragmentArgs(argument).toBundle()
    }
}
