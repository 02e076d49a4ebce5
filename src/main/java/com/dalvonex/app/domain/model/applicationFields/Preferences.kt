/*
 * Holds one preference entry, with numbers defaulting to zero and the question to null.
 */
package com.dalvonex.app.domain.model.applicationFields

data class Preferences(
    val id: Int = 0,
    val value: Int = 0,
    val preference_question: PreferenceChoice? = null,
    val answer_id: Int = 0,
)
