/*
 * One survey option: a numeric option_id paired with its value.
 */
package com.dalvonex.app.data.model

data class SurveyQuestion(
    val option_id: Int,
    val value: String
)
