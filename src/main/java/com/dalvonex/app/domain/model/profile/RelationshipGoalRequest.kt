/*
 * Wraps exactly one RelationshipGoal in a relationship_goal property, giving a one-field nested
 * object.
 */
package com.dalvonex.app.domain.model.profile

data class RelationshipGoalRequest(
    val relationship_goal: RelationshipGoal
)
