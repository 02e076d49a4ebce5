package com.dalvonex.app.presentation.features.newOnboarding.ui

import android.os.Bundle
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.MultiFieldSelectorFragmentArgument
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import app.navigation2.NewMultiFieldSelectorFragmentArgs

class HabitsSelectorBundleFactory(
    private val fields: ApplicationFields
) : () -> Bundle {
    override fun invoke(): Bundle {
        // Only names go to the selector. Its returned indexes must match the smokings_v2 and
        // drinkings_v2 order, or HabitsSelectionHandler stores the wrong entries.
        val smokings = fields.smokings_v2.map { it.name }
        val drinks = fields.drinkings_v2.map { it.name }
        val argument = MultiFieldSelectorFragmentArgument(
            drawable = R.drawable.habits,
            title = "Let’s talk about \nyour habits",
            subTitle = "Select the option that resonates with you.",
            field1 = "Smoking",
            field2 = "Drinking",
            list1 = smokings,
            list2 = drinks
        )

        return NewMultiFieldSelectorFragmentArgs(argument).toBundle()
    }
}
