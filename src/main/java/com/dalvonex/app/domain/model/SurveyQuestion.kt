/*
 * Despite its name, this holds one answer option: an option id and its value text.
 */
package com.dalvonex.app.domain.model

data class SurveyQuestion(
    val option_id: Int,
    val value: String
)
