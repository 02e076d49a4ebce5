/*
 * Describes one item with an id, a name, a prefix and three boolean flags. No field has a default,
 * so every value must be passed in.
 */
package com.dalvonex.app.data.response.home

data class RelationshipGoalItems(
    val id: Int,
    val name: String,
    val is_hidden: Boolean,
    val is_default: Boolean,
    val show_on_profile: Boolean,
    val prefix: String
)
