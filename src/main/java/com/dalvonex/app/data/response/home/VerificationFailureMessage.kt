/*
 * Groups a title, description, button text and a list of tip strings.
 */
package com.dalvonex.app.data.response.home

data class VerificationFailureMessage(
    val title: String,
    val description: String,
    val button_text: String,
    val tips: List<String>
)
