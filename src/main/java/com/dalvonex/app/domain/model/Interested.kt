/*
 * Immutable value holding integer age and height bounds, a flag for an extended age range, and
 * lists of selected ItemValues for each category.
 */
package com.dalvonex.app.domain.model

import com.dalvonex.app.domain.model.applicationFields.ItemValues

/**
 * The constructor does not check that age_from is below age_to or min_height below max_height.
 */
data class Interested(
    val age_from: Int,
    val allow_extended_age_range: Boolean,
    val age_to: Int,
    val mother_tongues: List<ItemValues>,
    val drinking_v1: List<ItemValues>,
    val smoking_v1: List<ItemValues>,
    val marital_statuses_v1: List<ItemValues>,
    val sun_signs: List<ItemValues>,
    val mbti_list: List<ItemValues>,
    val work_experience_v1: List<ItemValues>,
    val work_qualification_v1: List<ItemValues>,
    val work_industry_v1: List<ItemValues>,
    val min_height: Int,
    val max_height:Int,
)
