/*
 * Holds the fixed strings for one popup: a header, a description, two button labels, and a
 * learn-more label with its link.
 */
package com.dalvonex.app.data.response.home

data class ProfileSharingPopupText(
    val header_text: String,
    val description_text: String,
    val button_text_1: String,
    val button_text_2: String,
    val learn_more_text: String,
    val learn_more_link: String
)
