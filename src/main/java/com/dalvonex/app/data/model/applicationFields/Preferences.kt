/*
 * Holds one preference answer; every field has a default, and the question defaults to null.
 */
package com.dalvonex.app.data.model.applicationFields

data class Preferences(
    val id: Int = 0,
    val value: Int = 0,
    val preference_question: PreferenceChoice? = null,
    val answer_id: Int = 0
)
