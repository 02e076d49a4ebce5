/*
 * Carries a curator feedback popup's main text, sub text and two button labels.
 */
package com.dalvonex.app.data.response.home

data class CuratorFeedbackPopupText(

    val main_text: String,

    val sub_text: String,

    val button_text_1: String,

    val button_text_2: String
)
