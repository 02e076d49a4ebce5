/*
 * Wraps a single RelationshipGoal under the relationship_goal property.
 */
package com.dalvonex.app.data.model.profile

data class RelationshipGoalRequest(
    val relationship_goal: RelationshipGoal
)
