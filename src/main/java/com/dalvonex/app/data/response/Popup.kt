/*
 * Text for one popup: a title, two bottom messages and the cta string, all non-null.
 */
package com.dalvonex.app.data.response

data class Popup(
    val title: String,
    val bottom_message_1: String,
    val bottom_message_2: String,
    val cta: String
)
