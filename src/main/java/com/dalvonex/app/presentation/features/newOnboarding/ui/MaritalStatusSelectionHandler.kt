/*
 * Handles a status pick. It stores the chosen status object on the profile model, logs an event,
 * republishes the model on the shared LiveData and calls observeRegistrationFromFragment.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.domain.model.profile.ProfileDataModel

internal class MaritalStatusSelectionHandler(
    private val model: ProfileDataModel,
    private val fields: ApplicationFields,
    private val fragment: NewOnBoardingFragment
) : (Int, Int, String, List<*>) -> Unit {
    override fun invoke(gender: Int, idx: Int, message: String, positions: List<*>) {
        // Stores the whole status object found at the index given by the first argument. An index
        // outside the list throws IndexOutOfBoundsException before anything is logged or
        // published.
        model.data.general_information.marital_status_v1 =
            fields.marital_statuses[gender]
        fragment.eventLogger.logEvent("relationship_status")
        fragment.sharedViewModel.profileDataLiveData.value = model
        NewOnBoardingFragment.observeRegistrationFromFragment(fragment)
    }
}
