/*
 * Stores the chosen relationship goal and its optional comment in the profile, logs which kind of
 * answer was given, republishes the model and calls the fragment's registration observer.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.domain.model.profile.ProfileDataModel

class RelationshipGoalSelectionHandler(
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
        // Only firstIndex is used; secondIndex and positions are ignored.
        model.data.relationship_goal = fields.relationship_goals[firstIndex]
        // The message is stored even when empty, so an earlier comment is replaced with an empty
        // one.
        model.data.relationship_goal?.optional_relationship_goal_message = message
        // An empty message logs "goals_selected", any other logs "relationship_goals_comment".
        if (message.isEmpty()) {
            fragment.eventLogger.logEvent("goals_selected")
        } else {
            fragment.eventLogger.logEvent("relationship_goals_comment")
        }
        fragment.sharedViewModel.profileDataLiveData.value = model
        fragment.observeRegistrationFromFragment()
    }

}
