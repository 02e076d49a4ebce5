/*
 * Pairs a titled popup message with the text shown when likes run out.
 */
package com.dalvonex.app.domain.model

data class ConstantProfileMessages(
    val popup_message: TitleMessageModel,
    val likes_finished_text: String
)
