/*
 * Holds a popup's title, sub-text, button label and cancel button label, all non-null strings.
 */
package com.dalvonex.app.data.response.home

data class PopupText(
    val title: String,
    val sub_text: String,
    val button_text: String,
    val cancel_button_text: String
)
