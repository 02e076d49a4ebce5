/*
 * Builds navigation arguments for a two-column selector from the application fields. Each call
 * maps the current smoking and drinking options to their names and wraps them with an icon, a
 * prompt and column titles in a bundle.
 */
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
        val smokings = fields.smokings_v2.map { it.name }
        val drinks = fields.drinkings_v2.map { it.name }
        // Column order matters: HabitsSelectionHandler reads the first index against smokings_v2
        // and the second against drinkings_v2, so swapping listData1 and listData2 would store the
        // wrong options.
        val argument = MultiFieldSelectorFragmentArgument(
            icon = R.drawable.habits,
            message = "Let’s talk about \nyour habits",
            subText = "Select the option that resonates with you.",
            title1 = "Smoking",
            title2 = "Drinking",
            listData1 = smokings,
            listData2 = drinks
        )

        return NewMultiFieldSelectorFragmentArgs(argument).toBundle()
    }
}
