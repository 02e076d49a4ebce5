/*
 * Data class for one poll option with its id, name, image URL and vote count.
 */
package com.dalvonex.app.domain.model

data class PollOptions(
    val id: Int,
    val name: String,
    val image_url: String,
    val vote_count: Int
)
