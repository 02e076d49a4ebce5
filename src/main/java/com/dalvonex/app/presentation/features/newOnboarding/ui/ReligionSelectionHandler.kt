/*
 * Handles a religion pick. It stores the chosen faith on the profile model, logs an event,
 * republishes the model on the shared LiveData and calls observeRegistrationFromFragment.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.domain.model.profile.ProfileDataModel

internal class ReligionSelectionHandler(
    private val model: ProfileDataModel,
    private val fields: ApplicationFields,
    private val fragment: NewOnBoardingFragment
) : (Int, Int, String, List<*>) -> Unit {
    override fun invoke(gender: Int, idx: Int, message: String, positions: List<*>) {
        // The faith at the index given by the first argument is stored whole; an index outside
        // faiths throws IndexOutOfBoundsException before any logging or publishing.
        model.data.general_information.faith =
            fields.faiths[gender]
        fragment.eventLogger.logEvent("religion_selected")
        fragment.sharedViewModel.profileDataLiveData.value = model
        NewOnBoardingFragment.observeRegistrationFromFragment(fragment)
    }
}
