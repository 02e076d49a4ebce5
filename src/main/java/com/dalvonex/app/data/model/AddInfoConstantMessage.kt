/*
 * Groups four fixed ad text strings: two titles, a timer message and a footer message.
 */
package com.dalvonex.app.data.model

data class AddInfoConstantMessage(
        val title1: String,
        val timer_message: String,
        val title2: String,
        val footer_message: String
)
