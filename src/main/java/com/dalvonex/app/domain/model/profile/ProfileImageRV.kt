/*
 * Image with its location, an optional question and id, and a badge flag defaulting false.
 */
package com.dalvonex.app.domain.model.profile

data class ProfileImageRV(
    val image : String = "",
    val location : String = "",
    var question: String? = null,
    var question_id: String? = null,
    val showConciergeBadge : Boolean = false,
)
