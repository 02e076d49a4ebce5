/*
 * Carries the title and message text of a single review warning.
 */
package com.dalvonex.app.domain.model

data class ReviewWarning(
    val title: String,
    val message: String
)
