/*
 * Data holder pairing a question text with its hint and numeric id.
 */
package com.dalvonex.app.data.response.home.edit_profile

data class IcebreakerQuestion(
    val hint: String,
    val question: String,
    val question_id: Int
)
