/*
 * Holds one record as a flat set of values with no logic of its own. Every field is required at
 * construction and none is nullable. Only is_selected and optional_relationship_goal_message can
 * change after creation.
 */
package com.dalvonex.app.data.model.applicationFields

/**
 * As a data class, equals, hashCode, toString and copy cover all constructor fields, including
 * both var fields. Changing is_selected therefore changes the object's hash while it is stored as
 * a key in a hash-based set or map.
 */
data class ItemValues(
    val id: Int,
    val tag_id: Int,
    val opposite_tag_id: Int,
    val answers: List<String>,
    val min_length: Int,
    val max_length: Int,
    val name: String,
    val code: String,
    val country_short_name: String,
    val nationality: String,
    val regions: Int,
    val positon: Int,
    var is_selected: Boolean,
    val is_open_to_all: Boolean,
    val preference_only: Boolean,
    val area: String,
    val meal_type: String,
    val name_alias: String,
    val mbti_type: String,
    val prefix: String,
    val answer_id: Int,
    val question_id: Int,
    val question: String,
    val hint: String,
    val answer: String,
    var optional_relationship_goal_message: String,
    val is_hidden: Boolean,
    val is_default: Boolean,
    val show_on_profile: Boolean,
    val common_interest: String,
    val trait_id: Int,
    val interest_id: Int,
    val order: Int,
    val value: Int
)
