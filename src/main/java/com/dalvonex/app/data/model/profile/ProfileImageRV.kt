/*
 * Holds one image entry, where image and location default to empty strings, the question fields to
 * null and the badge to false.
 */
package com.dalvonex.app.data.model.profile

data class ProfileImageRV(
    val image: String = "",
    val location: String = "",
    var question: String? = null,
    var question_id: String? = null,
    val showConciergeBadge: Boolean = false
)
