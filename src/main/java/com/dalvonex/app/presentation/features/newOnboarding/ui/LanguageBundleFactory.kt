/*
 * Builds the navigation bundle for the language step, showing each language from the application
 * fields by name and passing their ids alongside.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import android.os.Bundle
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.FieldSelectorFragmentArgument
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import app.navigation2.NewFieldSelectorFragmentArgs

internal class LanguageBundleFactory(
    private val fields: ApplicationFields
) : () -> Bundle {
    override fun invoke(): Bundle {
        val languages = fields.languages
        // titles and codes are mapped from one list in one order, so the title and the code at the
        // same index describe the same language.
        val titles = languages.map { it.name }
        val codes  = languages.map { it.id }
        val argument = FieldSelectorFragmentArgument(
            R.drawable.language_icon,
            "What languages do \nyou speak?",
            "Select your mother tongue (mandatory)",
            titles,
            codes
        )
        return NewFieldSelectorFragmentArgs(argument).toBundle()
    }
}
