/*
 * One survey question with its text, a bottom string and options.
 */
package com.dalvonex.app.data.model

data class SurveyModel(
    val question_id: Int,
    val question: String,
    val bottom_str: String,
    val option_list: List<SurveyQuestion>,
)
