/*
 * Wraps a user id, conversations and a refresh duration, each defaulted, so a no-argument instance
 * is empty.
 */
package com.dalvonex.app.data.response.home.chat

data class CombinedMatchesResponse(
    val user_id: Int = 0,
    val conversations: Conversations = Conversations(),
    val refresh_duration: Long = 0L
)
