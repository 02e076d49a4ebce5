/*
 * Groups five work and education attributes, each held as a non-null ItemValues.
 */
package com.dalvonex.app.data.model.applicationFields

data class Work ( val industry_v1 : ItemValues,
                  val monthly_income_v1: ItemValues,
                  val experience_v1 : ItemValues,
                  val highest_qualification_v1 : ItemValues,
                  val field_of_study_v1 : ItemValues)
