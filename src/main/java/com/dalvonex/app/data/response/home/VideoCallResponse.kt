/*
 * Holds the values for a video call: uid, channel_name, agora_token, app_id, and the integers
 * timer and duration.
 */
package com.dalvonex.app.data.response.home

data class VideoCallResponse(
    val uid: Int,
    val channel_name: String,
    val agora_token: String,
    val app_id: String,
    val timer: Int,
    val duration: Int
)
