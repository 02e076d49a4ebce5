/*
 * Holds one relationship goal option: its id, name, prefix and selection flags.
 */
package com.dalvonex.app.data.model.profile

data class RelationshipGoal(
    val id: Int,
    val is_open_to_all: Boolean,
    val is_selected: Boolean,
    val name: String,
    val optional_relationship_goal_message: String?,
    val preference_only: Boolean,
    val prefix: String
)
