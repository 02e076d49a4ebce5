/*
 * Carries two unseen counts and an avatar string; every field must be supplied.
 */
package com.dalvonex.app.data.response.home

data class EventsResponse(
    val unseen_request_and_likes: Int,
    val unseen_connected_users: Int,
    val avatar: String,
)
