/*
 * Handles the language step. It stores the picked languages on the profile model, logs an event,
 * republishes the model on the shared LiveData and then calls observeRegistrationFromFragment.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems
import com.dalvonex.app.domain.model.profile.ProfileDataModel

internal class LanguageSelectionHandler(
    private val model: ProfileDataModel,
    private val fragment: NewOnBoardingFragment
) : (Int, Int, String, List<String>) -> Unit {
    override fun invoke(gender: Int, idx: Int, message: String, languageList: List<String>) {
        // Replaces any earlier list instead of appending to it. Each string becomes a
        // MotherTongueItem built from its name alone, and an empty input leaves an empty list.
        model.data.general_information.languages =
            languageList.map { MotherTongueItems(name = it) }.toMutableList()
        fragment.eventLogger.logEvent("languages_selected")
        fragment.sharedViewModel.profileDataLiveData.value = model
        NewOnBoardingFragment.observeRegistrationFromFragment(fragment)
    }
}
