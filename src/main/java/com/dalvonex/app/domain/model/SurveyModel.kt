/*
 * One survey question with its id, text, bottom_str line and its SurveyQuestion answer options.
 */
package com.dalvonex.app.domain.model

data class SurveyModel(
    val question_id: Int,
    val question: String,
    val bottom_str: String,
    val option_list: List<SurveyQuestion>
)
