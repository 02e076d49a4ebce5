/*
 * Question record carrying an answer and two choices, whose preferences field nests further
 * IntroQuestion items, so instances can form a tree.
 */
package com.dalvonex.app.data.response.home.edit_profile

data class IntroQuestion(
    val question_id: Int,
    val answer_id: Int,
    val question: String,
    val hint: String,
    val answer: String,
    val invitation_type: String,
    val first_choice: String,
    val second_choice: String,
    val preferences: List<IntroQuestion>
)
