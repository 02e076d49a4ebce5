/*
 * Carries one entry's values as a flat record; each property is non-null and has no default, so
 * every constructor call must supply all of them.
 */
package com.dalvonex.app.domain.model.applicationFields

/**
 * The generated equals and hashCode include the three var properties, so changing is_selected in
 * place also changes the instance's hash while it sits in a hash-based collection.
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
    val order : Int,
    val value: Int,
    var is_mother_tongue: Boolean,
)
