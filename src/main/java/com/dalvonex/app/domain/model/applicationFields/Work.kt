/*
 * Holds five read-only ItemValues properties, one for each field such as industry or monthly
 * income, with no logic of its own.
 */
package com.dalvonex.app.domain.model.applicationFields

data class Work(
    val industry_v1: ItemValues,
    val monthly_income_v1: ItemValues,
    val experience_v1: ItemValues,
    val highest_qualification_v1: ItemValues,
    val field_of_study_v1: ItemValues
)
