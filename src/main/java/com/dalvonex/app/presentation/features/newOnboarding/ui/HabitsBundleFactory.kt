/*
 * Builds the navigation bundle for the habits step of onboarding: a two-field selector with a
 * fixed icon, title, prompt and two field labels. The option texts come from the detailed photo
 * tips in the application fields.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import android.os.Bundle
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.MultiFieldSelectorFragmentArgument
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import app.navigation2.NewMultiFieldSelectorFragmentArgs

internal class HabitsBundleFactory(
    private val fields: ApplicationFields
) : () -> Bundle {
    override fun invoke(): Bundle {
        // descs and subs are mapped from the same list in the same order, so they always have
        // equal length and index i of each belongs to the same tip. An empty tip list gives two
        // empty lists.
        val descs = fields.photo_tips.detailed_photo_tips.map { it.header_text }
        val subs  = fields.photo_tips.detailed_photo_tips.map { it.sub_text }
        val argument = MultiFieldSelectorFragmentArgument(
            R.drawable.habits_icon,
            "Let’s talk about \nyour habits",
            "Select the option that resonates with you.",
            "Smoking",
            "Drinking",
            descs,
            subs
        )
        return NewMultiFieldSelectorFragmentArgs(argument).toBundle()
    }
}
