/*
 * Writes the typed email into the profile, logs "email_filled", republishes the model through the
 * shared view model, then calls the fragment's registration observer.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import com.dalvonex.app.domain.model.profile.ProfileDataModel

class EmailEntryHandler(
    private val model: ProfileDataModel,
    private val fragment: NewOnBoardingFragment
) : (Int, Int, String, List<*>) -> Unit {
    override fun invoke(
        firstIndex: Int,
        secondIndex: Int,
        message: String,
        positions: List<*>
    ) {
        // Only the message is used; both indices and positions are ignored.
        model.data.general_information.personal_email = message
        fragment.eventLogger.logEvent("email_filled")
        fragment.sharedViewModel.profileDataLiveData.value = model
        fragment.observeRegistrationFromFragment()
    }

}
