/*
 * Immutable value for one relationship goal option: flags, name, prefix and an optional message.
 */
package com.dalvonex.app.domain.model.profile

data class RelationshipGoal(
    val id: Int,
    val is_open_to_all: Boolean,
    val is_selected: Boolean,
    val name: String,
    val optional_relationship_goal_message: String?,
    val preference_only: Boolean,
    val prefix: String
)
