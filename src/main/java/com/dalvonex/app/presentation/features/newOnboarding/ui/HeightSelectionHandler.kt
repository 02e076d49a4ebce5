/*
 * Handles a height pick. It stores the chosen height string on the profile model, logs an event,
 * republishes the model on the shared LiveData and then calls observeRegistrationFromFragment.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import com.dalvonex.app.domain.model.profile.ProfileDataModel

internal class HeightSelectionHandler(
    private val model: ProfileDataModel,
    private val heights: List<String>,
    private val fragment: NewOnBoardingFragment
) : (Int, Int, String, List<*>) -> Unit {
    override fun invoke(gender: Int, idx: Int, message: String, positions: List<*>) {
        // The first argument is the index into heights; any value outside 0 until heights.size
        // throws IndexOutOfBoundsException before anything is logged or published.
        model.data.general_information.heightString = heights[gender]
        fragment.eventLogger.logEvent("height_filled")
        // The model is mutated before it is published, so observers see the new height; assigning
        // value must happen on the main thread.
        fragment.sharedViewModel.profileDataLiveData.value = model
        NewOnBoardingFragment.observeRegistrationFromFragment(fragment)
    }
}
