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
        // list1 holds workouts and list2 diets. LifestyleSelectionHandler reads firstIndex as
        // workout and secondIndex as diet, so this pairing must stay matched.
        val worouts = fields.workout.map { it.name }
        val diets = fields.diets.map { it.name }
        val argument = MultiFieldSelectorFragmentArgument(
            drawable = R.drawable.habits,
            title = "What are your \nlifestyle choices?",
            subTitle = "Tell us what makes you, you.",
            field1 = "Workout",
            field2 = "Diet",
            list1 = worouts,
            list2 = diets
        )

        return NewMultiFieldSelectorFragmentArgs(argument).toBundle()
    }
}
