/*
 * Holds the title and message text of a review warning.
 */
package com.dalvonex.app.data.model

data class ReviewWarning(
    val title: String,
    val message: String,


)
