/*
 * Builds navigation arguments for a two-column lifestyle selector, mapping the current workout and
 * diet options to their names and bundling them with an icon, prompt and column titles.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import android.os.Bundle
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.MultiFieldSelectorFragmentArgument
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import app.navigation2.NewMultiFieldSelectorFragmentArgs

class LifestyleSelectorBundleFactory(
    private val fields: ApplicationFields
) : () -> Bundle {
    override fun invoke(): Bundle {
        val worouts = fields.workout.map { it.name }
        val diets = fields.diets.map { it.name }
        // Workouts fill column one and diets column two; LifestyleSelectionHandler reads its
        // indices in that order. The drawable is the same one the habits screen uses.
        val argument = MultiFieldSelectorFragmentArgument(
            icon = R.drawable.habits,
            message = "What are your \nlifestyle choices?",
            subText = "Tell us what makes you, you.",
            title1 = "Workout",
            title2 = "Diet",
            listData1 = worouts,
            listData2 = diets
        )

        return NewMultiFieldSelectorFragmentArgs(argument).toBundle()
    }
}
