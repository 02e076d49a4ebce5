/*
 * Pairs two strings, a top card text and its underlined part, as one value.
 */
package com.dalvonex.app.data.response.home

data class TopCardText(
    val top_card_text: String,
    val underlined_text: String,
)
