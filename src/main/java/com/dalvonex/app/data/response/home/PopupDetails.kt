/*
 * Groups a type string, main and sub text, two button labels and two avatar strings for one popup.
 */
package com.dalvonex.app.data.response.home

data class PopupDetails(
    val type: String,
    val main_text: String,
    val sub_text: String,
    val button_text_1: String,
    val button_text_2: String,
    val visitor_avatar: String,
    val recommended_avatar: String
)
