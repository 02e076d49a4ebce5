/*
 * Pairs two choice strings that make up one preference question.
 */
package com.dalvonex.app.domain.model.applicationFields

data class PreferenceChoice(
    val first_choice: String,
    val second_choice: String,
)
