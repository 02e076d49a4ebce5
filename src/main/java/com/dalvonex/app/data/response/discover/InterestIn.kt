/*
 * Groups discovery preference filters: per-attribute lists of selectable item values, plus numeric
 * height and age bounds.
 */
package com.dalvonex.app.data.response.discover

import com.dalvonex.app.domain.model.applicationFields.ItemValues

/**
 * Every list defaults to empty, every numeric bound to -1 and the extended-age flag to false, so
 * an instance can be built with no arguments.
 */
data class InterestIn(
    val faiths: List<ItemValues> = emptyList(),
    val mother_tongues: List<ItemValues> = emptyList(),
    val drinking_v1: List<ItemValues> = emptyList(),
    val drinking_v2: List<ItemValues> = emptyList(),
    val marital_statuses_v1: List<ItemValues> = emptyList(),
    val smoking_v1: List<ItemValues> = emptyList(),
    val smoking_v2: List<ItemValues> = emptyList(),
    val work_experience_v1: List<ItemValues> = emptyList(),
    val work_qualification_v1: List<ItemValues> = emptyList(),
    val work_industry_v1: List<ItemValues> = emptyList(),
    val mbti_list: List<ItemValues> = emptyList(),
    var min_height: Int = -1,
    var max_height: Int = -1,
    var age_from:Int = -1,
    var age_to:Int = -1,
    var allow_extended_age_range: Boolean = false
)
