/*
 * Carries four required strings: a header, a description and two button labels.
 */
package com.dalvonex.app.data.response.home

data class IncognitoModePopupText(
    val header_text: String,
    val description_text: String,
    val button_text_1: String,
    val button_text_2: String
)
