/*
 * Holds the text, image link and two button labels for an event popup; every field defaults to an
 * empty string.
 */
package com.dalvonex.app.data.response.home

data class DisplayPaintBarPopup(
    val event_url: String = "",
    val image_url: String = "",
    val invited_text: String = "",
    val event_name: String = "",
    val event_date: String = "",
    val event_location: String = "",
    val event_subtext: String = "",
    val button_text_1: String = "",
    val button_text_2: String = ""
)
