/*
 * Builds navigation arguments for a single-list selector of relationship goals. Each call maps the
 * current goals to their names and bundles them with an icon and prompt texts.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import android.os.Bundle
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.FieldSelectorFragmentArgument
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import app.di.injectors.FieldSelectorFragmentArgs

class RelationshipGoalsBundleFactory(
    private val fields: ApplicationFields,
) : () -> Bundle {
    override fun invoke(): Bundle {
        // Names keep the order of relationship_goals, which RelationshipGoalSelectionHandler
        // indexes with firstIndex, so the two lists must stay aligned.
        val goals = fields.relationship_goals.map { it.name }
        val argument = FieldSelectorFragmentArgument(
            icon = R.drawable.relationship_goals,
            message = "What are your\nrelationship goals?",
            subText = "It’s your journey, choose the option that feels right for you.",
            listData = goals
        )

        return FieldSelectorFragmentArgs(argument).toBundle()
    }

}
