/*
 * Title and message pair carrying a type, link and two ids.
 */
package com.dalvonex.app.data.model

data class TitleMessageModel(
    val title: String,
    val message: String,
    val type: String,
    val link: String,
    val event_id: Int,
    val id: Int,
)
