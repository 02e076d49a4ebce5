/*
 * Holds one location as full and summary text plus an integer state id.
 */
package com.dalvonex.app.data.response.discover

data class Location(
    val full: String,
    val state_id: Int,
    val summary: String
)
