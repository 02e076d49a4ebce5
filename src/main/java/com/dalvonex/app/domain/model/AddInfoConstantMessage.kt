/*
 * Holds the four fixed text strings an ad shows alongside its poll.
 */
package com.dalvonex.app.domain.model

data class AddInfoConstantMessage(
    val title1: String,
    val timer_message: String,
    val title2: String,
    val footer_message: String
)
