/*
 * Data class holding three strings: a tooltip title, a tooltip body and edit-profile feedback
 * text.
 */
package com.dalvonex.app.domain.model

data class PhotoFeedbackTooltipText(
    val tooltip_text_title: String,
    val tooltip_text_body: String,
    val edit_profile_feedback_text: String
)
