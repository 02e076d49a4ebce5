/*
 * Copies the two habit picks into the profile, logs "habits_selected", republishes the model
 * through the shared view model and calls the fragment's registration observer.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.domain.model.profile.ProfileDataModel

class HabitsSelectionHandler(
    private val model: ProfileDataModel,
    private val fields: ApplicationFields,
    private val fragment: NewOnBoardingFragment
) : (Int, Int, String, List<*>) -> Unit {
    override fun invoke(
        firstIndex: Int,
        secondIndex: Int,
        message: String,
        positions: List<*>
    ) {
        // firstIndex reads smokings_v2 and secondIndex reads drinkings_v2, matching the column
        // order HabitsSelectorBundleFactory builds; an index out of range throws before anything
        // is published.
        model.data.general_information.smoking_v2 = fields.smokings_v2[firstIndex]
        fragment.eventLogger.logEvent("habits_selected")
        model.data.general_information.drinking_v2 = fields.drinkings_v2[secondIndex]
        fragment.sharedViewModel.profileDataLiveData.value = model
        fragment.observeRegistrationFromFragment()
    }

}
