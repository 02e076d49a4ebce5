/*
 * Holds two choice strings; Preferences keeps one as its question.
 */
package com.dalvonex.app.data.model.applicationFields

data class PreferenceChoice(
    val first_choice: String,
    val second_choice: String
)
