package com.dalvonex.app.presentation.features.editprofile.base.ui

import com.dalvonex.app.domain.model.applicationFields.Preferences

/**
 * Formats a preference as "<first choice> than <second choice>".
 */
object PreferenceSummaryFormatter : (Preferences) -> CharSequence {
    override fun invoke(preference: Preferences): CharSequence {
        // preference_question must be non-null, otherwise !! throws NullPointerException. The
        // second access relies on the smart cast.
        return "${preference.preference_question!!.first_choice} than ${preference.preference_question.second_choice}"
    }
}
