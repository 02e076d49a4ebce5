/*
 * Immutable record of a title, message, type, link and two integer ids.
 */
package com.dalvonex.app.domain.model

data class TitleMessageModel(
    val title: String,
    val message: String,
    val type: String,
    val link: String,
    val event_id: Int,
    val id: Int
)
