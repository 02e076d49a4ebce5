/*
 * Groups a header, a list of sub-text lines and a button label.
 */
package com.dalvonex.app.data.response.onboarding

data class PreDiscoverScreenText(
    val header_text: String,
    val sub_text: List<String>,
    val button_text: String
)
