/*
 * Copies the workout and diet picks into the profile, logs "lifestyle_selected", republishes the
 * model through the shared view model and calls the fragment's registration observer.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.domain.model.profile.ProfileDataModel

class LifestyleSelectionHandler(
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
        // secondIndex reads diets and firstIndex reads workout, because
        // LifestyleSelectorBundleFactory puts workouts in column one and diets in column two.
        model.data.general_information.diet = fields.diets[secondIndex]
        model.data.general_information.workout = fields.workout[firstIndex]
        fragment.eventLogger.logEvent("lifestyle_selected")
        fragment.sharedViewModel.profileDataLiveData.value = model
        fragment.observeRegistrationFromFragment()
    }

}
