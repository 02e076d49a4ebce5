/*
 * Holds one photo's string value, integer id, selected flag and status text.
 */
package com.dalvonex.app.data.response.discover

data class Photo(
    val photo: String,
    val photo_id: Int,
    val selected: Boolean,
    val status: String
)
